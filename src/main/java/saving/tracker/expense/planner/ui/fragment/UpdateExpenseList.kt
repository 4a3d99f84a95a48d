/*
 * Stores a copy of the given transactions as the fragment's expenses, then has the fragment redraw
 * its charts.
 */
package saving.tracker.expense.planner.ui.fragment

import saving.tracker.expense.planner.data.local.entities.Transaction
import java.util.ArrayList

internal class UpdateExpenseList(private val fragment: StatisticsExpenseFragment) : (List<Transaction>) -> Unit {
  override fun invoke(list: List<Transaction>) {
    fragment.expenses = ArrayList(list)
    fragment.updateCharts()
  }
}
