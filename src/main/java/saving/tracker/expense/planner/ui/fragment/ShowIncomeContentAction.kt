/*
 * Click handler that shows the income content and income empty view and hides both expense views
 * on the statistics income fragment.
 */
package saving.tracker.expense.planner.ui.fragment

import android.view.View

internal class ShowIncomeContentAction(
    private val fragment: StatisticsIncomeFragment
) : Function1<View, Unit> {
   override fun invoke(view: View) {
      // All four visibilities are set on each call, so the result never depends on earlier state.
      fragment.binding!!
          .expenseContent.setVisibility(View.GONE)
      fragment.binding!!
          .incomeContent.setVisibility(View.VISIBLE)
      fragment.binding!!
          .incomeEmpty.setVisibility(View.VISIBLE)
      fragment.binding!!
          .expenseEmpty.setVisibility(View.GONE)
   }
}
