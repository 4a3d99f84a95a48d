/*
 * Handles clicks on the income screen, with the index given at construction choosing the action.
 * Index 0 goes back, 1 opens the category dialog, and 2 opens a date picker limited to month and
 * year. Any other value starts AddMoneyActivity with the boolean extra "income" set to true. Each
 * branch uses the same IncomeActivity target.
 */
package saving.tracker.expense.planner.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;

import dialog.CategoryDialog;
import checks.Checks;

import java.util.Calendar;

public final class IncomeClickListener implements View.OnClickListener {
    public final int index;
    public final IncomeActivity target;

    public IncomeClickListener(IncomeActivity incomeActivity, int index) {
        this.index = index;
        this.target = incomeActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                IncomeActivity activity = this.target;
                Checks.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                IncomeActivity categoryActivity = this.target;
                Checks.checkNotNullParameter(categoryActivity, "this$0");
                // The dialog receives the activity's current selectedCategory, plus two callbacks
                // built on this same activity, so the choice made in the dialog comes back to it.
                CategoryDialog categoryDialog = new CategoryDialog(true, categoryActivity.selectedCategory, new CategoryFilterListener(categoryActivity), new ReloadStatusBarAction(categoryActivity));
                categoryDialog.show(categoryActivity.getSupportFragmentManager(), "CategoryDialog");
                return;
            case 2:
                IncomeActivity dateActivity = this.target;
                Checks.checkNotNullParameter(dateActivity, "this$0");
                // The picker opens on the current year and month with the day fixed at 1; the
                // callback and the dismiss listener both use code 3.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(dateActivity, new DatePickerCallback(dateActivity, 3), year, month, 1);
                datePickerDialog.setOnDismissListener(new ActivityDismissListener(dateActivity, 3));
                // Hide the day spinner so only month and year can be picked
                try {
                    // The day field is looked up by the platform resource name android:id/day. If
                    // it is not found, the view is null and the check skips it. Any exception is
                    // only printed, so the dialog is still shown.
                    View dayView = datePickerDialog.getDatePicker().findViewById(dateActivity.getResources().getIdentifier("android:id/day", null, null));
                    if (dayView != null) {
                        dayView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                datePickerDialog.show();
                return;
            default:
                IncomeActivity addActivity = this.target;
                Checks.checkNotNullParameter(addActivity, "this$0");
                Intent intent = new Intent(addActivity, AddMoneyActivity.class);
                intent.putExtra("income", true);
                addActivity.startActivity(intent);
                return;
        }
    }
}
