/*
 * Handles a click on the budget quarter filter by moving the pager to page 2 and highlighting
 * btnQuarter among buttons; it throws if the fragment's binding is null.
 */
package saving.tracker.expense.planner.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
/*---------------- QUARTER ----------------*/

internal class QuarterFilterClick(

    private val viewPager: ViewPager2,
    private val budget: BudgetFragment,
    private val buttons: List<TextView>

) : (View) -> Unit {

    override fun invoke(view: View) {

        viewPager.currentItem = 2

        val b = budget.binding!!

        BudgetFragment.selectButton(budget, b.btnQuarter, buttons)
    }
}
