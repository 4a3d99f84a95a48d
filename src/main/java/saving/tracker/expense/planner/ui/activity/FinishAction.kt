/*
 * Function object that closes the given activity when invoked.
 */
package saving.tracker.expense.planner.ui.activity

class FinishAction(
    private val activity: BaseActivity<*>
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
