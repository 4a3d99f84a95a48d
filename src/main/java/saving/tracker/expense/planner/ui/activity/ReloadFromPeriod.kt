/*
 * Dismissal callback that does the same as ReloadFromBudget and calls onDialogDismissed.
 */
package saving.tracker.expense.planner.ui.activity

class ReloadFromPeriod(private val activity: CreateBudgetActivity) : Function0<Unit> {
    override fun invoke() {
        activity.onDialogDismissed()
    }
}
