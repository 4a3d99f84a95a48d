/*
 * Shows the net balance of a list of balance items in the statistics fragment's total text, using
 * the currency from app preferences; nothing is shown if the binding is null.
 */
package saving.tracker.expense.planner.ui.fragment

import java.math.BigDecimal
import saving.tracker.expense.planner.utils.MoneyFormatter
import app.prefs.AppPreferences
import app.model.BalanceItem

internal class DisplayBalanceCallback(
    private val fragment: StatisticsFragment
) : Function1<List<BalanceItem>?, Unit> {
   override fun invoke(data: List<BalanceItem>?) {

      // Null and empty lists both show a formatted zero, with true as the last formatter flag
      // where the non-empty path passes false.
      if (data.isNullOrEmpty()) {
         fragment.binding?.tvTotal?.setText(MoneyFormatter.formatDecimal(BigDecimal(0), AppPreferences.getCurrency(), true))
      } else {
         var income = 0.0

         for (item in data) {
            income += item.totalIncome
         }

         var expense = 0.0

         for (item in data) {
            expense += item.totalExpense
         }

         // Sums are Double, so income 100.5 and 20 with expense 30 give 90.5, formatted from its
         // string form.
         val balance = income - expense
         fragment.binding?.tvTotal?.setText(MoneyFormatter.formatString(balance.toString(), AppPreferences.getCurrency(), false))
      }
   }
}
