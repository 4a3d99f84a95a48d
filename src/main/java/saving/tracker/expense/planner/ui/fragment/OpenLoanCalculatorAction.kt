/*
 * Click handler that starts the loan calculator activity from the tool fragment's host activity;
 * requireActivity throws if the fragment is detached.
 */
package saving.tracker.expense.planner.ui.fragment

import android.content.Intent
import android.view.View
import saving.tracker.expense.planner.ui.activity.LoanCalculatorActivity

internal class OpenLoanCalculatorAction(
    private val fragment: ToolFragment
) : Function1<View, Unit> {
   override fun invoke(view: View) {
      fragment.startActivity(Intent(fragment.requireActivity(), LoanCalculatorActivity::class.java))
   }
}
