/*
 * Refreshes the home screen from one month's transactions. It switches between the empty view and
 * the content views, fills the fragment's transaction adapter, and shows income, expense and
 * balance totals in the currency from AppPreferences. It reads the fragment's binding and adapter,
 * and writes the list back into fragment.transactions.
 */
package saving.tracker.expense.planner.ui.fragment

import android.view.View
import java.math.BigDecimal
import saving.tracker.expense.planner.data.local.entities.Transaction
import saving.tracker.expense.planner.utils.MoneyFormatter
import app.prefs.AppPreferences
internal class FetchDataForMonthListener(

    private val fragment: HomeFragment

) : (List<Transaction>) -> Unit {

    override fun invoke(list: List<Transaction>) {

        // The binding is used with safe calls, so with no binding the view updates are skipped,
        // but the adapter and transactions are still refreshed below.
        val b = fragment.binding

        // An empty list shows zero for every total; the balance goes through formatDecimal, while
        // the two totals go through formatString.
        if (list.isEmpty()) {
            b?.emptyStateView?.visibility = View.VISIBLE
            b?.contentView?.visibility = View.GONE
            b?.contentExtraView?.visibility = View.GONE

            b?.tvTotalExpense?.text = MoneyFormatter.formatString("0", AppPreferences.getCurrency(), true)
            b?.tvTotalIncome?.text = MoneyFormatter.formatString("0", AppPreferences.getCurrency(), true)
            b?.tvBalance?.text = MoneyFormatter.formatDecimal(BigDecimal(0), AppPreferences.getCurrency(), true)
        } else {
            val adapterTransaction = fragment.adapterTransaction
            adapterTransaction.items = ArrayList(list)
            adapterTransaction.notifyDataSetChanged()
            b?.emptyStateView?.visibility = View.GONE
            b?.contentView?.visibility = View.VISIBLE
            b?.contentExtraView?.visibility = View.VISIBLE

            var totalIncome = BigDecimal.valueOf(0)

            // Type 1 counts as income and type 0 as expense; a transaction of any other type goes
            // into neither total.
            list.forEach {
                if (it.type == 1)
                    totalIncome = totalIncome.add(it.amount)
            }

            var totalExpense = BigDecimal.valueOf(0)

            list.forEach {
                if (it.type == 0)
                    totalExpense = totalExpense.add(it.amount)
            }

            b?.tvTotalExpense?.text = MoneyFormatter.formatString(totalExpense.toString(), AppPreferences.getCurrency(), true)
            b?.tvTotalIncome?.text = MoneyFormatter.formatString(totalIncome.toString(), AppPreferences.getCurrency(), true)

            // For example, incomes of 100 and 50 with one expense of 30 give 150 − 30 = 120.
            val balance = totalIncome.subtract(totalExpense)
            b?.tvBalance?.text = MoneyFormatter.formatString(balance.toString(), AppPreferences.getCurrency(), true)
        }

        // This runs after both branches, so an empty list also leaves the adapter with no items.
        fragment.transactions = ArrayList(list)

        val adapterTransaction = fragment.adapterTransaction
        adapterTransaction.items = fragment.transactions
        adapterTransaction.notifyDataSetChanged()
    }
}
