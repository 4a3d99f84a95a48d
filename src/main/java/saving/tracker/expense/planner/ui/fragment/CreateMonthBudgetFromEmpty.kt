/*
 * Invoked with no arguments, it starts CreateBudgetActivity from the month page's activity,
 * passing TypePeriod.MONTH.days as the "Period" extra so the new budget covers a month.
 */
package saving.tracker.expense.planner.ui.fragment

import android.content.Intent
import saving.tracker.expense.planner.ui.activity.CreateBudgetActivity
import saving.tracker.expense.planner.ui.activity.TypePeriod

internal class CreateMonthBudgetFromEmpty(private val monthFragment: MonthFragment) : () -> kotlin.Unit {
  override fun invoke() {
      monthFragment.startActivity(
          Intent(monthFragment.requireActivity(), CreateBudgetActivity::class.java).also {
              it.putExtra("Period", TypePeriod.MONTH.days)
          }
      )
  }
}
