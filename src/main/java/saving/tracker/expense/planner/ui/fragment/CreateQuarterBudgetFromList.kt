/*
 * Runs as a no-argument function and starts CreateBudgetActivity for a quarter, passing
 * TypePeriod.QUARTER.days under the "Period" key.
 */
package saving.tracker.expense.planner.ui.fragment

import android.content.Intent
import saving.tracker.expense.planner.ui.activity.CreateBudgetActivity
import saving.tracker.expense.planner.ui.activity.TypePeriod

internal class CreateQuarterBudgetFromList(private val quarter: QuarterFragment) : () -> Unit {
  override fun invoke() {
    quarter.startActivity(
        Intent(quarter.requireActivity(), CreateBudgetActivity::class.java).apply {
          putExtra("Period", TypePeriod.QUARTER.days)
        },)
  }
}
