/*
 * No-argument callback that opens the statistics detail screen and is passed as the follow-up step
 * in ShowStatisticsMoreAdAction.
 */
package saving.tracker.expense.planner.ui.fragment

import android.content.Intent
import saving.tracker.expense.planner.ui.activity.StatisticsMoreActivity

internal class OpenStatisticsMoreAction(
    private val fragment: StatisticsFragment
) : Function0<Unit> {

   override fun invoke() {
      fragment.startActivity(Intent(fragment.requireActivity(), StatisticsMoreActivity::class.java))
   }
}
