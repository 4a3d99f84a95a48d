/*
 * Reruns ExpenseActivity.setupStatusBar each time it is invoked.
 */
package saving.tracker.expense.planner.ui.activity

internal class StatusBarRefreshCallback(private val activity: ExpenseActivity) : Function0<Unit> {
    override fun invoke() {
        activity.setupStatusBar()
    }
}
