/*
 * Starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so if it is already in the task, the screens
 * above it, this one included, close.
 */
package saving.tracker.expense.planner.ui.activity

import android.content.Intent

internal class OpenMainAction(
    private val activity: LoanResultActivity
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(
            Intent(activity, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        )
    }
}
