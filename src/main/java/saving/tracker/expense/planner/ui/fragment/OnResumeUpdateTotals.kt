/*
 * Shows the quarter's budget summary. With no budgets it shows the empty view. Otherwise it totals
 * each budget's in-window expenses, shows the remaining, spent and budgeted sums in the preferred
 * currency, and draws the spent share on the donut. The adapter gets the list either way.
 */
package saving.tracker.expense.planner.ui.fragment

import android.graphics.Color
import android.view.View
import app.futured.donut.DonutSection
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import kotlinx.coroutines.flow.first
import app.prefs.AppPreferences
import saving.tracker.expense.planner.model.CurrencyItem
import saving.tracker.expense.planner.utils.MoneyFormatter

internal class OnResumeUpdateTotals(
    private val fragment: QuarterFragment
) {
    suspend operator fun invoke() {
        // Binding may be null; each safe call then skips its view, while repository reads and the
        // adapter update still run.
        val b = fragment.binding

        if (fragment.budgetItems.isEmpty()) {
            b?.viewEmpty?.visibility = View.VISIBLE
            b?.viewBudget?.visibility = View.GONE
            b?.donutView?.clear()
        } else {
            b?.viewEmpty?.visibility = View.GONE
            b?.viewBudget?.visibility = View.VISIBLE

            // Spend of a budget is the sum of its category's transactions strictly inside its time window
            for (item in fragment.budgetItems) {
                var total = BigDecimal(0.0)
                val transactions =
                    fragment.budgetRepository.observeExpensesByCategory(item.category).first()
                for (t in transactions) {
                    if (item.timeFrom < t.time && item.timeTo > t.time) {
                        total = total.add(t.amount)
                    }
                }
                // Spend is written onto the budget object itself, so the adapter below sees it.
                item.spend = total
            }

            var totalAmount = BigDecimal(0.0)
            var totalSpend = BigDecimal(0.0)
            var totalRemaining = BigDecimal(0.0)

            for (item in fragment.budgetItems) {
                totalAmount = totalAmount.add(item.amount)
                totalSpend = totalSpend.add(item.spend)
                // Recomputed from the running totals each pass, so after the loop it equals all
                // amounts minus all spend.
                totalRemaining = totalAmount.subtract(totalSpend)
            }

            // Picks the currency matching the saved code; first() throws if none matches.
            val currency = CurrencyItem.getCurrencies()
                .filter { it.code == AppPreferences.getCurrency() }
                .toList()
                .first()

            b?.tvTotal?.text = MoneyFormatter.formatDecimal(
                totalRemaining, currency.code, true, 24
            )
            b?.tvSpend?.text = MoneyFormatter.formatDecimal(
                totalSpend, currency.code, true, 24
            )
            b?.tvBudget?.text = MoneyFormatter.formatDecimal(
                totalAmount, currency.code, true, 24
            )

            // A zero total skips the chart, avoiding division by zero; the donut is not cleared
            // and keeps its previous data.
            if (totalAmount > BigDecimal(0.0)) {
                val entry = DonutSection(
                    Date().time.toString(),
                    Color.parseColor("#E74C3C"),
                    totalSpend.multiply(BigDecimal(100))
                        .divide(totalAmount, RoundingMode.HALF_EVEN).toFloat()
                )
                b?.donutView?.clear()
                val percentage =
                    totalSpend.multiply(BigDecimal(100))
                        .divide(totalAmount, RoundingMode.HALF_EVEN)
                // Division rounds at the dividend's scale: with whole amounts, 50 spent of 300
                // gives 5000/300 → 17. A zero result leaves the cleared donut empty.
                if (percentage > BigDecimal(0.0)) {
                    b?.donutView?.submitData(listOf(entry))
                }
            }
        }

        fragment.budgetAdapter.setItems(fragment.budgetItems)
    }
}
