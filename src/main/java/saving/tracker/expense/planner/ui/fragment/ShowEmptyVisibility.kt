package saving.tracker.expense.planner.ui.fragment

import android.view.View
import saving.tracker.expense.planner.databinding.FragmentStatisticsExpenseBinding as ExpenseBinding

/**
 * Shows the list and empty state together while hiding chart and totals; the clicked view is
 * unused.
 */
internal class ShowEmptyVisibility(private val fragment: StatisticsExpenseFragment) : (View) -> Unit {
  override fun invoke(it: View) {
    (fragment.binding as ExpenseBinding).expenseList.visibility = View.VISIBLE
    (fragment.binding as ExpenseBinding).emptyState.visibility = View.VISIBLE
    (fragment.binding as ExpenseBinding).chartGroup.visibility = View.GONE
    (fragment.binding as ExpenseBinding).totalsGroup.visibility = View.GONE
  }
}
