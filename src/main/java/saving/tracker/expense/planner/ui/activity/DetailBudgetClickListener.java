/*
 * Dispatches every tap on the budget detail screen by type: 0 goes back, 1 opens the category
 * picker, 2 opens the period picker, 3 asks to confirm deletion, and any other value checks the
 * form and saves. The dialogs receive the activity's current selection and its callback fields, so
 * their results return through those fields rather than through this class. Saving trims the name
 * and checks it first. It then checks the amount text in order: empty, below 0.0000000001, above
 * 9999999999. The first failure shows a short toast and returns, and only input that passes every
 * check reaches activity.save.
 */
package saving.tracker.expense.planner.ui.activity;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.math.BigDecimal;

import checks.Checks;
import saving.tracker.expense.planner.databinding.DetailBudgetBinding;
import dialog.CategorySelectDialog;
import dialog.DeleteDialog;
import dialog.PeriodDialog;
import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.utils.InputView;

public final class DetailBudgetClickListener implements View.OnClickListener {
    public final int type;
    public final DetailBudgetActivity activity;

    public DetailBudgetClickListener(DetailBudgetActivity detailBudgetActivity, int type) {
        this.type = type;
        this.activity = detailBudgetActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        DetailBudgetActivity activity = this.activity;
        switch (type) {
            case 0:
                Checks.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                Checks.checkNotNullParameter(activity, "this$0");
                // The picker starts from the current selectedCategory, and the tag names the
                // dialog in the fragment manager.
                new CategorySelectDialog(activity.selectedCategory, activity.categorySelected, activity.dialogDismissed).show(activity.getSupportFragmentManager(), "CategoryCreateBudgetFragment");
                return;
            case 2:
                Checks.checkNotNullParameter(activity, "this$0");
                // This follows the same pattern with the current period and periodSelected; both
                // pickers share dialogDismissed.
                new PeriodDialog(activity.period, activity.periodSelected, activity.dialogDismissed).show(activity.getSupportFragmentManager(), "TimeFragment");
                return;
            case 3:
                Checks.checkNotNullParameter(activity, "this$0");
                String message = activity.getResources().getString(R.string.content_delete_budget);
                Checks.checkNotNullExpressionValue(message, "resources.getString(R.st\u2026ng.content_delete_budget)");
                DeleteDialog deleteDialog = new DeleteDialog();
                // The message and onConfirm are set before show so the dialog has them when it
                // appears; the deletion itself is left to activity.deleteConfirmed.
                deleteDialog.message = message;
                deleteDialog.onConfirm = activity.deleteConfirmed;
                deleteDialog.show(activity.getSupportFragmentManager(), "DeleteFragment");
                return;
            default:
                Checks.checkNotNullParameter(activity, "this$0");
                DetailBudgetBinding detailBudgetBinding = activity.binding;
                EditText nameInput;
                Editable nameText;
                String name;
                String trimmedName;
                // Any null along the chain from binding to trimmed text falls back to an empty
                // name, so a missing binding still reaches the checks with length 0.
                if (detailBudgetBinding == null || (nameInput = detailBudgetBinding.nameInput) == null || (nameText = nameInput.getText()) == null
                        || (name = nameText.toString()) == null || (trimmedName = kotlin.text.StringsKt.trim(name).toString()) == null) {
                    trimmedName = "";
                }
                // Names over 500 characters stop the save with a short toast; exactly 500
                // passes.
                if (trimmedName.length() > 500) {
                    Toast.makeText(activity, activity.getString(R.string.max_characters), Toast.LENGTH_SHORT).show();
                    return;
                }
                boolean amountEmpty = false;
                DetailBudgetBinding detailBudgetBinding2 = activity.binding;
                if (detailBudgetBinding2 != null) {
                    InputView amountInput = detailBudgetBinding2.amountInput;
                    if (amountInput != null) {
                        String amountText = amountInput.getText();
                        // Only a non-null text of length 0 sets amountEmpty.
                        if (amountText != null && amountText.length() == 0) {
                            amountEmpty = true;
                        }
                    }
                }
                if (amountEmpty) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.number_small), Toast.LENGTH_SHORT).show();
                    return;
                }
                DetailBudgetBinding detailBudgetBinding3 = activity.binding;
                InputView amountInput2;
                String amountText2;
                if (detailBudgetBinding3 != null && (amountInput2 = detailBudgetBinding3.amountInput) != null) {
                    amountText2 = amountInput2.getText();
                } else {
                    amountText2 = null;
                }
                // BigDecimal compares exact decimal values, so 0.00000000005 is rejected as too
                // small, while 0.0000000001 passes.
                if (new BigDecimal(String.valueOf(amountText2)).compareTo(new BigDecimal("0.0000000001")) < 0) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.number_small), Toast.LENGTH_SHORT).show();
                    return;
                }
                DetailBudgetBinding detailBudgetBinding4 = activity.binding;
                InputView amountInput3;
                String amountText3;
                if (detailBudgetBinding4 != null && (amountInput3 = detailBudgetBinding4.amountInput) != null) {
                    amountText3 = amountInput3.getText();
                } else {
                    amountText3 = null;
                }
                // The upper bound is inclusive: 9999999999 passes, while 10000000000 or
                // 9999999999.5 show max_number.
                if (new BigDecimal(String.valueOf(amountText3)).compareTo(new BigDecimal("9999999999")) > 0) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.max_number), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the trimmed name is passed here; the amount checked above is not handed
                // over.
                activity.save(trimmedName);
                return;
        }
    }
}
