/*
 * Handles a click on the budget week filter by moving the pager to page 0 and highlighting btnWeek
 * among buttons; it throws if the fragment's binding is null.
 */
package saving.tracker.expense.planner.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
/*---------------- WEEK ----------------*/

internal class WeekFilterClick(

    private val viewPager: ViewPager2,
    private val budget: BudgetFragment,
    private val buttons: List<TextView>

) : (View) -> Unit {

    override fun invoke(view: View) {

        viewPager.currentItem = 0

        val b = budget.binding!!

        BudgetFragment.selectButton(budget, b.btnWeek, buttons)
    }
}
