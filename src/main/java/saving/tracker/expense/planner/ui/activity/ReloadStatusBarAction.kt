/*
 * A no-argument function object that reruns IncomeActivity's status bar setup when invoked.
 */
package saving.tracker.expense.planner.ui.activity

internal class ReloadStatusBarAction(
    private val activity: IncomeActivity
) : () -> Unit {

    override fun invoke() {
        activity.setupStatusBar()
    }
}
