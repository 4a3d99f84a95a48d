/*
 * Starts ExpenseActivity from the fragment's host activity; requireActivity throws if the fragment
 * is not attached.
 */
package saving.tracker.expense.planner.ui.fragment

import android.content.Intent
import saving.tracker.expense.planner.ui.activity.ExpenseActivity

internal class OpenExpenseAction(

    private val fragment: HomeFragment

) : () -> Unit {

    override fun invoke() {
        fragment.startActivity(
            Intent(fragment.requireActivity(), ExpenseActivity::class.java)
        )
    }
}
