/*
 * Reads this month's budgets, keeps the ones active now, and sums each budget's expenses inside
 * its own time window. It then shows the remaining, spent and total amounts and a spent-percentage
 * donut. budgetItems is fragment state that is rebuilt here and then passed to budgetAdapter.
 */
package saving.tracker.expense.planner.ui.fragment

import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.futured.donut.DonutSection
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.prefs.AppPreferences
import saving.tracker.expense.planner.model.CurrencyItem
import saving.tracker.expense.planner.ui.activity.TypePeriod
import saving.tracker.expense.planner.utils.MoneyFormatter

internal fun MonthFragment.loadBudgets() {
    lifecycleScope.launch {
        budgetItems =
            ArrayList(budgetRepository.observeBudgetsByPeriod(TypePeriod.MONTH.days).first())

        // Keep only the budgets whose period contains the current moment
        budgetItems = ArrayList(budgetItems.filter {
            // The comparisons are strict, so a budget that starts or ends exactly now is dropped.
            it.timeFrom < Date() && it.timeTo > Date()
        })

        // The repository reads below also run inside this Main context.
        withContext(Dispatchers.Main) {
            var total = BigDecimal(0.0)
            var spent = BigDecimal(0.0)
            var remaining = BigDecimal(0.0)

            if (budgetItems.isEmpty()) {
                binding?.viewEmpty?.visibility = View.VISIBLE
                binding?.viewBudget?.visibility = View.GONE
                binding?.donutView?.clear()
            } else {
                binding?.viewEmpty?.visibility = View.GONE
                binding?.viewBudget?.visibility = View.VISIBLE

                for (item in budgetItems) {
                    var categorySpent = BigDecimal(0.0)
                    // first() takes only one emission of the category's expenses, not later
                    // updates.
                    val list = budgetRepository.observeExpensesByCategory(item.category).first()
                    for (expense in list) {
                        // The bounds are strict, as in the budget filter, so an expense stamped
                        // exactly at timeFrom or timeTo is not counted.
                        if (item.timeFrom < expense.time && item.timeTo > expense.time) {
                            categorySpent = categorySpent.add(expense.amount)
                        }
                    }
                    // This mutates the budget objects themselves, so the adapter rows show the new
                    // spend.
                    item.spend = categorySpent
                }

                for (budget in budgetItems) {
                    total = total.add(budget.amount)
                    spent = spent.add(budget.spend)
                    // This is recomputed on every pass, but only the final value, total minus
                    // spent, is used.
                    remaining = total.subtract(spent)
                }

                // first() throws NoSuchElementException if no currency matches the stored code.
                val currency = CurrencyItem.getCurrencies().filter {
                    it.code == AppPreferences.getCurrency()
                }.first()

                binding?.tvTotal?.text =
                    MoneyFormatter.formatDecimal(remaining, currency.code, true, 24)

                binding?.tvSpend?.text =
                    MoneyFormatter.formatDecimal(spent, currency.code, true, 24)
                binding?.tvBudget?.text =
                    MoneyFormatter.formatDecimal(total, currency.code, true, 24)

                if (total > BigDecimal(0.0)) {
                    // The percentage keeps the scale of spent×100. For example, with scale 0,
                    // spent 50 and total 120 give 5000/120, which rounds to 42.
                    val section =
                        DonutSection(Date().time.toString(), Color.parseColor("#E74C3C"), spent.multiply(BigDecimal(100)).divide(
                            total,
                            RoundingMode.HALF_EVEN
                        ).toFloat())
                    binding?.donutView?.clear()
                    // A zero percentage leaves the donut empty after clear().
                    if (spent.multiply(BigDecimal(100))
                            .divide(total, RoundingMode.HALF_EVEN) > BigDecimal(0.0)
                    ) {
                        binding?.donutView?.submitData(listOf(section))
                    }
                }
            }

            // This runs in both branches, so an empty list also clears the adapter.
            budgetAdapter.setItems(budgetItems)
        }
    }

}
