/*
 * Restores the status bar when a dialog closes, by calling setupStatusBar on whichever of five
 * activities the mode names.
 */
package saving.tracker.expense.planner.ui.activity;

import android.content.DialogInterface;

import checks.Checks;

public final class ActivityDismissListener implements android.content.DialogInterface.OnDismissListener {
    public final int mode;
    public final BaseActivity owner;

    public ActivityDismissListener(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.owner = baseActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int mode = this.mode;
        BaseActivity baseActivity = this.owner;
        // Modes 0 to 3 map to add-money, detail item, expense and income; every other value is
        // treated as StatisticsMoreActivity, so the mode must match the owner or the cast throws
        // ClassCastException.
        switch (mode) {
            case 0:
                AddMoneyActivity addMoneyActivity = (AddMoneyActivity) baseActivity;
                Checks.checkNotNullParameter(addMoneyActivity, "this$0");
                // onDismiss runs for every way a dialog closes, including cancel, so the status
                // bar is reset after each of them.
                addMoneyActivity.setupStatusBar();
                return;
            case 1:
                DetailItemActivity detailItemActivity = (DetailItemActivity) baseActivity;
                Checks.checkNotNullParameter(detailItemActivity, "this$0");
                detailItemActivity.setupStatusBar();
                return;
            case 2:
                ExpenseActivity expenseActivity = (ExpenseActivity) baseActivity;
                Checks.checkNotNullParameter(expenseActivity, "this$0");
                expenseActivity.setupStatusBar();
                return;
            case 3:
                IncomeActivity incomeActivity = (IncomeActivity) baseActivity;
                Checks.checkNotNullParameter(incomeActivity, "this$0");
                incomeActivity.setupStatusBar();
                return;
            default:
                StatisticsMoreActivity statisticsMoreActivity = (StatisticsMoreActivity) baseActivity;
                Checks.checkNotNullParameter(statisticsMoreActivity, "this$0");
                statisticsMoreActivity.setupStatusBar();
                return;
        }
    }
}
