/*
 * Opposite of the chart switch: shows the expense list and empty state, hides chart and totals.
 * Throws if binding is null.
 */
package saving.tracker.expense.planner.ui.fragment

import android.view.View
internal class ShowEmptyVisibility(private val fragment: StatisticsExpenseFragment) : (View) -> Unit {
  override fun invoke(it: View) {
    fragment.binding!!.expenseList.visibility = View.VISIBLE
    fragment.binding!!.emptyState.visibility = View.VISIBLE
    fragment.binding!!.chartGroup.visibility = View.GONE
    fragment.binding!!.totalsGroup.visibility = View.GONE
  }
}
