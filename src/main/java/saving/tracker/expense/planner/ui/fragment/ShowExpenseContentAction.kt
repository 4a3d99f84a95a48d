/*
 * Click handler that shows the expense content and expense empty view and hides both income views
 * on the statistics income fragment.
 */
package saving.tracker.expense.planner.ui.fragment

import android.view.View

internal class ShowExpenseContentAction(
    private val fragment: StatisticsIncomeFragment
) : Function1<View, Unit> {
   override fun invoke(view: View) {
      // All four visibilities are set on each call, so the result never depends on earlier state.
      fragment.binding!!
          .expenseContent.setVisibility(View.VISIBLE)
      fragment.binding!!
          .incomeContent.setVisibility(View.GONE)
      fragment.binding!!
          .incomeEmpty.setVisibility(View.GONE)
      fragment.binding!!
          .expenseEmpty.setVisibility(View.VISIBLE)
   }
}
