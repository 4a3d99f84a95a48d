/*
 * Switches the statistics screen to chart mode when invoked: hides list and empty state, shows
 * chart and totals; binding must be non-null.
 */
package saving.tracker.expense.planner.ui.fragment

import android.view.View
internal class ShowChartVisibility(private val fragment: StatisticsExpenseFragment) : (View) -> Unit {
  override fun invoke(it: View) {
    fragment.binding!!.expenseList.visibility = View.GONE
    fragment.binding!!.emptyState.visibility = View.GONE
    fragment.binding!!.chartGroup.visibility = View.VISIBLE
    fragment.binding!!.totalsGroup.visibility = View.VISIBLE
  }
}
