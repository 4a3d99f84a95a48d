/*
 * Invoked with no arguments, it starts CreateBudgetActivity from the quarter page's activity with
 * the "Period" extra set to TypePeriod.QUARTER.days.
 */
package saving.tracker.expense.planner.ui.fragment

import android.content.Intent
import saving.tracker.expense.planner.ui.activity.CreateBudgetActivity
import saving.tracker.expense.planner.ui.activity.TypePeriod

internal class CreateQuarterBudgetFromEmpty(private val quarter: QuarterFragment) : () -> Unit {
  override fun invoke() {
    quarter.startActivity(
        Intent(quarter.requireActivity(), CreateBudgetActivity::class.java).apply {
          putExtra("Period", TypePeriod.QUARTER.days)
        },)
  }
}
