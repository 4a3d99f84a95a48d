package saving.tracker.expense.planner.ui.fragment

import android.view.View
import saving.tracker.expense.planner.databinding.FragmentStatisticsExpenseBinding as ExpenseBinding

/**
 * Shows chart and totals and hides both the list and the empty state; the clicked view is unused.
 */
internal class ShowChartVisibility(private val fragment: StatisticsExpenseFragment) : (View) -> Unit {
  override fun invoke(it: View) {
    (fragment.binding as ExpenseBinding).expenseList.visibility = View.GONE
    (fragment.binding as ExpenseBinding).emptyState.visibility = View.GONE
    (fragment.binding as ExpenseBinding).chartGroup.visibility = View.VISIBLE
    (fragment.binding as ExpenseBinding).totalsGroup.visibility = View.VISIBLE
  }
}
