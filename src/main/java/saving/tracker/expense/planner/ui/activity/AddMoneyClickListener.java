/*
 * One listener class serves the clickable controls of the add-money screen. The action code fixed
 * at construction selects the branch, and each branch reads or writes fields of the owning
 * AddMoneyActivity. Code 0 shows the calculator, 1 acts as back, 2 hides the calculator, 3 to 5
 * pick a preset category, 6 opens the category dialog, 7 opens a date picker, and any other code
 * validates the form and saves a new Transaction. Every branch except the save branch tolerates a
 * null binding by doing nothing.
 */
package saving.tracker.expense.planner.ui.activity;

import android.app.DatePickerDialog;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.math.BigDecimal;
import java.util.Calendar;

import kotlin.Unit;
import saving.tracker.expense.planner.databinding.AddMoneyBinding;
import saving.tracker.expense.planner.databinding.ViewCalculatorBinding;
import dialog.CategoryDialog;
import checks.Checks;
import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.data.local.entities.Transaction;

public final class AddMoneyClickListener implements View.OnClickListener {

    /**
     * Fixed for the lifetime of the listener. Any value outside 0 to 7 reaches the save branch.
     */
    public final int action;

    /**
     * The listener writes to this activity's fields directly, for example selectedCategory, not
     * only reads them.
     */
    public final  AddMoneyActivity  activity;

    public AddMoneyClickListener(AddMoneyActivity addMoneyActivity, int action) {
        this.action = action;
        this.activity = addMoneyActivity;
    }

    public final void onClick(View view) {
        int action = this.action;
        AddMoneyActivity addMoneyActivity = this.activity;
        switch (action) {
            case 0:
                Checks.checkNotNullParameter(addMoneyActivity, "this$0");
                AddMoneyBinding addMoneyBinding = addMoneyActivity.binding;
                View calculatorLayout = addMoneyBinding != null ? addMoneyBinding.calculatorLayout : null;
                if (calculatorLayout != null) {
                    // Focus is requested only when the binding and the view exist. Otherwise the
                    // click has no further effect.
                    calculatorLayout.setVisibility(View.VISIBLE);
                }
                AddMoneyBinding addMoneyBinding2 = addMoneyActivity.binding;
                View focusView = addMoneyBinding2 != null ? addMoneyBinding2.focusView : null;
                if (focusView != null) {
                    focusView.requestFocus();
                    return;
                }
                return;
            case 1:
                Checks.checkNotNullParameter(addMoneyActivity, "this$0");
                // Going through the dispatcher lets any registered back callbacks handle the press
                // before the default back behaviour runs.
                addMoneyActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 2:
                Checks.checkNotNullParameter(addMoneyActivity, "this$0");
                AddMoneyBinding addMoneyBinding3 = addMoneyActivity.binding;
                View calculatorLayout2 = addMoneyBinding3 != null ? addMoneyBinding3.calculatorLayout : null;
                if (calculatorLayout2 != null) {
                    // GONE, so the hidden calculator takes no space in the layout.
                    calculatorLayout2.setVisibility(View.GONE);
                    return;
                }
                return;
            case 3:
                Checks.checkNotNullParameter(addMoneyActivity, "this$0");
                // selectedCategory must be set before updateCategoryViews, because that method
                // redraws from the current selection.
                addMoneyActivity.selectedCategory = addMoneyActivity.firstCategory;
                addMoneyActivity.updateCategoryViews();
                return;
            case 4:
                Checks.checkNotNullParameter(addMoneyActivity, "this$0");
                addMoneyActivity.selectedCategory = addMoneyActivity.secondCategory;
                addMoneyActivity.updateCategoryViews();
                return;
            case 5:
                Checks.checkNotNullParameter(addMoneyActivity, "this$0");
                addMoneyActivity.selectedCategory = addMoneyActivity.thirdCategory;
                addMoneyActivity.updateCategoryViews();
                return;
            case 6:
                Checks.checkNotNullParameter(addMoneyActivity, "this$0");
                boolean isIncome = addMoneyActivity.isIncome;

                // The dialog receives the current income flag and selection. The lambda routes the
                // item the user picks to onCategoryPicked.
                CategoryDialog categoryDialog = new CategoryDialog(isIncome, addMoneyActivity.selectedCategory, item -> {
                    addMoneyActivity.onCategoryPicked((saving.tracker.expense.planner.model.TransactionItem) item);
                    return Unit.INSTANCE;
                }, 8);
                categoryDialog.show(addMoneyActivity.getSupportFragmentManager(), "CategoryDialog");
                return;
            case 7:
                Checks.checkNotNullParameter(addMoneyActivity, "this$0");
                Calendar instance = Calendar.getInstance();
                // The picker opens on today.
                int year = instance.get(Calendar.YEAR);
                int month = instance.get(Calendar.MONTH);
                int day = instance.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(addMoneyActivity, new DatePickerCallback(addMoneyActivity, 0), year, month, day);
                // Capping at the current time stops the user from choosing a future day.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.setOnDismissListener(new ActivityDismissListener(addMoneyActivity, 0));
                datePickerDialog.show();
                return;
            default:
                Checks.checkNotNullParameter(addMoneyActivity, "this$0");
                AddMoneyBinding addMoneyBinding4 = addMoneyActivity.binding;
                ViewCalculatorBinding viewCalculatorBinding = addMoneyBinding4 != null ? addMoneyBinding4.calculator : null;
                Checks.checkNotNull(viewCalculatorBinding);
                // Clicking equals first means formattedAmount is read only after the calculator's
                // equals handler has run.
                viewCalculatorBinding.equal.performClick();
                boolean isEmpty = addMoneyActivity.formattedAmount.isEmpty();
                // The checks run in this order: empty amount, non-positive amount, missing
                // category, then note length. Only the first failure shows a toast.
                if (isEmpty) {
                    Toast.makeText(addMoneyActivity, addMoneyActivity.getString(R.string.amount_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The string is parsed into a BigDecimal; text that is not a number makes the
                // constructor throw NumberFormatException.
                BigDecimal bigDecimal = new BigDecimal(addMoneyActivity.formattedAmount);
                // compareTo ignores scale, so "0.00" counts as zero. For example, "0.00" and "-3"
                // are rejected with amount_error, while "12.50" passes.
                if (bigDecimal.compareTo(new BigDecimal(0.0d)) <= 0) {
                    Toast.makeText(addMoneyActivity, addMoneyActivity.getString(R.string.amount_error), Toast.LENGTH_SHORT).show();
                } else if (addMoneyActivity.selectedCategory.getTransactionResource() == 0) {
                    Toast.makeText(addMoneyActivity, addMoneyActivity.getString(R.string.select_category), Toast.LENGTH_SHORT).show();
                } else {
                    AddMoneyBinding addMoneyBinding5 = addMoneyActivity.binding;
                    EditText editText = addMoneyBinding5 != null ? addMoneyBinding5.noteInput : null;
                    Editable text = editText != null ? editText.getText() : null;
                    String rawNote = text != null ? text.toString() : null;
                    // A missing field or missing text becomes an empty note. Otherwise surrounding
                    // whitespace is trimmed before the length is measured.
                    String note = rawNote == null ? "" : kotlin.text.StringsKt.trim((CharSequence) rawNote).toString();
                    // The limit counts UTF-16 chars after trimming. For example, 498 characters
                    // padded with spaces still pass.
                    if (note.length() > 500) {
                        Toast.makeText(addMoneyActivity, addMoneyActivity.getString(R.string.max_characters), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // No id is set, so this creates a new record. Type 1 marks income and 0 marks
                    // expense, following isIncome.
                    Transaction transaction = new Transaction();
                    transaction.setAmount(bigDecimal);
                    transaction.setCategory(addMoneyActivity.selectedCategory.getId());
                    transaction.setTime(addMoneyActivity.date);
                    transaction.setNote(note);
                    if (addMoneyActivity.isIncome) {
                        transaction.setType(1);
                    } else {
                        transaction.setType(0);
                    }
                    // Only input that passes every check reaches insertTransaction; each failed
                    // check returns after its toast.
                    addMoneyActivity.insertTransaction(transaction);
                }
        }
    }
}
