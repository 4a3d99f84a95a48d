/*
 * Click handler that moves the statistics pager to page 1 and restyles the toggle buttons so
 * income looks selected and expense unselected.
 */
package saving.tracker.expense.planner.ui.fragment

import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import saving.tracker.expense.planner.R

internal class SelectIncomeTabAction(
    private val viewPager2: ViewPager2,
    private val fragment: StatisticsFragment
) : Function1<View, Unit> {
   override fun invoke(view: View) {
      // SelectExpenseTabAction mirrors this with page 0, so the two must agree on which page is
      // income.
      viewPager2.setCurrentItem(1)
      // Each binding!! throws if the view binding was cleared, so this must run only while the
      // fragment's view exists.
      fragment.binding!!
          .btnIncome.setBackgroundResource(R.drawable.background_add)
      fragment.binding!!
          .btnIncome.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))
      fragment.binding!!
          .btnExpense.setBackgroundDrawable(null)
      fragment.binding!!
          .btnExpense.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.text_hint))
   }
}
