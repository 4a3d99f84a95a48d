/*
 * Dismissal callback that has the activity set up its status bar again.
 */
package saving.tracker.expense.planner.ui.activity

class ReloadFromBudget(private val activity: CreateBudgetActivity) : Function0<Unit> {
    override fun invoke() {
        activity.onDialogDismissed()
    }
}
