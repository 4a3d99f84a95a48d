/*
 * Click handler shared by the expense screen's controls, where kind chooses the action. Kind 0
 * routes through the back dispatcher, 1 opens the category picker, 2 opens a month picker, and any
 * other value opens AddMoneyActivity with the income extra set to false.
 */
package saving.tracker.expense.planner.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;

import java.util.Calendar;

import checks.Checks;
import dialog.CategoryDialog;

public final class ExpenseClickListener implements View.OnClickListener {
    public final int kind;
    public final ExpenseActivity activity;

    public ExpenseClickListener(ExpenseActivity expenseActivity, int kind) {
        this.kind = kind;
        this.activity = expenseActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ExpenseActivity expenseActivity = this.activity;
        switch (kind) {
            case 0: {
                Checks.checkNotNullParameter(expenseActivity, "this$0");
                // Going through the dispatcher lets any registered back callbacks run instead of
                // finishing the activity directly.
                expenseActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 1: {
                // Passes the activity's current selectedCategory along with two callbacks that
                // hold this activity.
                Checks.checkNotNullParameter(expenseActivity, "this$0");
                (new CategoryDialog(
                        false,
                        expenseActivity.selectedCategory,
                        new CategorySelectedCallback(expenseActivity),
                        new StatusBarRefreshCallback(expenseActivity)
                )).show(expenseActivity.getSupportFragmentManager(), "CategoryDialog");
                return;
            }
            case 2: {
                Checks.checkNotNullParameter(expenseActivity, "this$0");
                Calendar instance = Calendar.getInstance();
                int year = instance.get(Calendar.YEAR);
                int month = instance.get(Calendar.MONTH);
                // Opens on the current month with day 1. The day argument does not matter because
                // DatePickerCallback kind 2 ignores the chosen day.
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        expenseActivity,
                        new DatePickerCallback(expenseActivity, 2),
                        year,
                        month,
                        1
                );
                datePickerDialog.setOnDismissListener(new ActivityDismissListener(expenseActivity, 2));
                try {
                    // Hides the day spinner so only month and year can be picked; getIdentifier
                    // resolves the platform's day id at runtime. If no view is found, nothing is
                    // hidden, and any exception is only printed, so the dialog still opens.
                    View dayView = datePickerDialog.getDatePicker().findViewById(expenseActivity.getResources().getIdentifier("android:id/day", null, null));
                    if (dayView != null) {
                        dayView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                datePickerDialog.show();
                return;
            }
            default: {
                Checks.checkNotNullParameter(expenseActivity, "this$0");
                Intent intent = new Intent(expenseActivity, AddMoneyActivity.class);
                intent.putExtra("income", false);
                expenseActivity.startActivity(intent);
                return;
            }
        }
    }
}
