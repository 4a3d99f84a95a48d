/*
 * One listener class serves the transaction detail screen, where an existing transaction is edited
 * or deleted. The action code fixed at construction selects the branch, and every branch works on
 * fields of the owning DetailItemActivity. Codes 0 and 1 show and hide the calculator, 2 acts as
 * back, 3 validates the form and saves changes under the same transaction id, 4 asks before
 * deleting, 5 opens a date picker, and 6 and any other code open the category dialog with its
 * first flag set or cleared respectively.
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
import saving.tracker.expense.planner.databinding.ActivityDetailBinding;
import saving.tracker.expense.planner.databinding.ViewCalculatorBinding;
import dialog.CategoryDialog;
import dialog.DeleteDialog;
import checks.Checks;
import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.data.local.entities.Transaction;
import saving.tracker.expense.planner.model.TransactionItem;

public final class DetailItemClickListener implements View.OnClickListener {

    /**
     * Fixed per instance. Any value above 6 opens the category dialog with the flag cleared.
     */
    public final int action;

    public final  DetailItemActivity  activity;

    public DetailItemClickListener(DetailItemActivity detailItemActivity, int action) {
        this.action = action;
        this.activity = detailItemActivity;
    }

    public final void onClick(View view) {
        CategoryDialog categoryDialog;
        int action = this.action;
        // This one flag serves two checks in the save branch. It is cleared when the amount text
        // is non-empty, and set again only if the category is missing. For example, "25" with no
        // selected item ends with select_category.
        boolean showError = true;
        DetailItemActivity detailItemActivity = this.activity;
        switch (action) {
            case 0:
                Checks.checkNotNullParameter(detailItemActivity, "this$0");
                ActivityDetailBinding detailItemBinding = detailItemActivity.binding;
                View calculatorLayout = detailItemBinding != null ? detailItemBinding.contentCalculator : null;
                if (calculatorLayout != null) {
                    calculatorLayout.setVisibility(View.VISIBLE);
                }
                ActivityDetailBinding detailItemBinding2 = detailItemActivity.binding;
                View amountView = detailItemBinding2 != null ? detailItemBinding2.tvMoney : null;
                if (amountView != null) {
                    // Focus goes to the amount field once the calculator is visible. A null
                    // binding ends the branch silently.
                    amountView.requestFocus();
                    return;
                }
                return;
            case 1:
                Checks.checkNotNullParameter(detailItemActivity, "this$0");
                ActivityDetailBinding detailItemBinding3 = detailItemActivity.binding;
                View calculatorLayout2 = detailItemBinding3 != null ? detailItemBinding3.contentCalculator : null;
                if (calculatorLayout2 != null) {
                    // GONE rather than INVISIBLE, so the hidden calculator takes no layout space.
                    calculatorLayout2.setVisibility(View.GONE);
                    return;
                }
                return;
            case 2:
                Checks.checkNotNullParameter(detailItemActivity, "this$0");
                // The dispatcher runs any registered back callbacks before the default back
                // behaviour.
                detailItemActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 3:
                Checks.checkNotNullParameter(detailItemActivity, "this$0");
                ActivityDetailBinding detailItemBinding4 = detailItemActivity.binding;
                ViewCalculatorBinding viewCalculatorBinding = detailItemBinding4 != null ? detailItemBinding4.viewCalculator : null;
                Checks.checkNotNull(viewCalculatorBinding);
                // Clicking equals first means amountText is read after the calculator's equals
                // handler has run.
                viewCalculatorBinding.equal.performClick();
                if (detailItemActivity.amountText.length() != 0) {
                    showError = false;
                }
                if (showError) {
                    Toast.makeText(detailItemActivity, detailItemActivity.getString(R.string.amount_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Non-numeric text makes this constructor throw NumberFormatException.
                BigDecimal bigDecimal = new BigDecimal(detailItemActivity.amountText);
                // compareTo ignores scale, so "0", "0.00" and negative amounts are all rejected
                // with amount_error.
                if (bigDecimal.compareTo(new BigDecimal(0.0d)) <= 0) {
                    Toast.makeText(detailItemActivity, detailItemActivity.getString(R.string.amount_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                TransactionItem transactionItem = detailItemActivity.selectedItem;
                // No item, or the placeholder id 0, means no category was chosen.
                if (transactionItem == null || transactionItem.getId() == 0) {
                    showError = true;
                }
                if (showError) {
                    Toast.makeText(detailItemActivity, detailItemActivity.getString(R.string.select_category), Toast.LENGTH_SHORT).show();
                } else {

                    ActivityDetailBinding detailItemBinding5 = detailItemActivity.binding;
                    EditText editText = detailItemBinding5 != null ? detailItemBinding5.tvNote : null;

                    Editable text = editText != null ? editText.getText() : null;

                    String rawNote = text != null ? text.toString() : null;
                    // A missing field or missing text becomes an empty note. Otherwise the text is
                    // trimmed before the 500-character limit is checked.
                    String note = rawNote == null ? "" : kotlin.text.StringsKt.trim((CharSequence) rawNote).toString();
                    if (note.length() > 500) {
                        Toast.makeText(detailItemActivity, detailItemActivity.getString(R.string.max_characters), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Transaction transaction = new Transaction();
                    // The id is copied from the loaded transaction so that updateTransaction
                    // targets the existing record. Only id, amount, category, time and note are
                    // filled in.
                    transaction.setId(detailItemActivity.transaction.getId());
                    transaction.setAmount(bigDecimal);
                    TransactionItem selectedItem = detailItemActivity.selectedItem;
                    // The earlier category check has already rejected a null item, so this check
                    // passes on this path.
                    Checks.checkNotNull(selectedItem);
                    transaction.setCategory(selectedItem.getId());
                    transaction.setTime(detailItemActivity.date);
                    transaction.setNote(note);
                    detailItemActivity.updateTransaction(transaction);
                    return;
                }
                return;
            case 4:
                Checks.checkNotNullParameter(detailItemActivity, "this$0");
                String message = detailItemActivity.getString(R.string.content_delete);
                Checks.checkNotNullExpressionValue(message, "getString(R.string.content_delete)");

                DeleteDialog deleteDialog = new DeleteDialog();
                deleteDialog.message = message;
                // The delete runs only when the user confirms in the dialog, using the id of the
                // loaded transaction.
                deleteDialog.onConfirm = () -> {
                    detailItemActivity.deleteTransaction(detailItemActivity.transaction.getId());
                    return Unit.INSTANCE;
                };
                deleteDialog.show(detailItemActivity.getSupportFragmentManager(), "DeleteFragment");
                return;
            case 5:
                Checks.checkNotNullParameter(detailItemActivity, "this$0");
                Calendar instance = Calendar.getInstance();
                // The picker opens on today.
                int year = instance.get(Calendar.YEAR);
                int month = instance.get(Calendar.MONTH);
                int day = instance.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(detailItemActivity, new DatePickerCallback(detailItemActivity, 1), year, month, day);
                // Capping at the current time stops a future day from being picked.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.setOnDismissListener(new ActivityDismissListener(detailItemActivity, 1));
                datePickerDialog.show();
                return;
            case 6:
                Checks.checkNotNullParameter(detailItemActivity, "this$0");
                // The pick callback is assigned after construction, replacing the null passed to
                // the constructor. The result goes through onCategoryPicked.
                categoryDialog = new CategoryDialog(true, detailItemActivity.selectedItem, null, 12);
                categoryDialog.onCategoryPicked = item -> {
                    detailItemActivity.onCategoryPicked((TransactionItem) item);
                    return Unit.INSTANCE;
                };
                categoryDialog.show(detailItemActivity.getSupportFragmentManager(), "CategoryDialog");
                return;
            default:
                Checks.checkNotNullParameter(detailItemActivity, "this$0");
                categoryDialog = new CategoryDialog(false, detailItemActivity.selectedItem, null, 12);
                categoryDialog.onCategoryPicked = item -> {
                    detailItemActivity.onCategoryPicked((TransactionItem) item);
                    return Unit.INSTANCE;
                };
                categoryDialog.show(detailItemActivity.getSupportFragmentManager(), "CategoryDialog");
                return;
        }
    }
}
