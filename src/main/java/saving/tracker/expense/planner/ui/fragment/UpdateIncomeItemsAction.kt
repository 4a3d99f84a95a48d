/*
 * Callback that copies received balance items onto the statistics income fragment and then
 * refreshes its adapter.
 */
package saving.tracker.expense.planner.ui.fragment

import java.util.ArrayList
import app.model.BalanceItem

internal class UpdateIncomeItemsAction(
    private val fragment: StatisticsIncomeFragment
) : Function1<List<BalanceItem>, Unit> {
   override fun invoke(data: List<BalanceItem>) {
      // The copy keeps later changes to the incoming list out of items.
      fragment.items = ArrayList(data)
      fragment.updateAdapter()
   }
}
