/*
 * Both extension functions work on WeekFragment's own fields. loadBudgets replaces budgets, fills
 * in each budget's spend from budgetRepository, writes the totals and the donut, and hands the
 * list to budgetAdapter. openCreateBudget starts budget creation with the week period.
 */
package saving.tracker.expense.planner.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.futured.donut.DonutSection
import app.prefs.AppPreferences
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import saving.tracker.expense.planner.model.CurrencyItem
import saving.tracker.expense.planner.ui.activity.CreateBudgetActivity
import saving.tracker.expense.planner.ui.activity.TypePeriod
import saving.tracker.expense.planner.utils.MoneyFormatter

/**
 * The week page's onResume loader, as the month, quarter and year pages have: the weekly budgets
 * active now, each one's spend in its category, the totals and the donut.
 */
internal fun WeekFragment.loadBudgets() {
    // This runs in the fragment's lifecycleScope, so it is cancelled with the fragment. Each
    // first() takes one snapshot of its flow instead of observing it.
    lifecycleScope.launch {
        budgets = ArrayList(budgetRepository.observeBudgetsByPeriod(TypePeriod.WEEK.days).first()
            .filter { it.timeFrom < Date() && it.timeTo > Date() })
        var total = BigDecimal(0.0)
        var spent = BigDecimal(0.0)
        for (budget in budgets) {
            // Spend is the sum of the category's expenses strictly between timeFrom and timeTo;
            // with no such expenses it stays 0.
            budget.spend = budgetRepository.observeExpensesByCategory(budget.category).first()
                .filter { budget.timeFrom < it.time && budget.timeTo > it.time }
                .fold(BigDecimal(0.0)) { sum, expense -> sum.add(expense.amount) }
            total = total.add(budget.amount)
            spent = spent.add(budget.spend)
        }
        binding?.viewEmpty?.visibility = if (budgets.isEmpty()) View.VISIBLE else View.GONE
        binding?.viewBudget?.visibility = if (budgets.isEmpty()) View.GONE else View.VISIBLE
        binding?.donutView?.clear()
        if (budgets.isNotEmpty()) {
            val code = CurrencyItem.getCurrencies().first { it.code == AppPreferences.getCurrency() }.code
            // Remaining is budget minus spent and can go below zero; e.g. a budget of 100 with 130
            // spent shows -30.00 after the currency symbol.
            binding?.tvTotal?.text = MoneyFormatter.formatDecimal(total.subtract(spent), code, true, 24)
            binding?.tvSpend?.text = MoneyFormatter.formatDecimal(spent, code, true, 24)
            binding?.tvBudget?.text = MoneyFormatter.formatDecimal(total, code, true, 24)
            // The share spent is given to two places; e.g. 45 spent of 120 gives 37.50. A zero
            // total skips the division and gives 0.
            val percent = if (total > BigDecimal(0.0)) spent.multiply(BigDecimal(100)).divide(total, 2, RoundingMode.HALF_EVEN) else BigDecimal(0.0)
            // At zero percent nothing is submitted, so the donut stays empty after the clear
            // above.
            if (percent > BigDecimal(0.0)) {
                binding?.donutView?.submitData(
                    listOf(DonutSection(Date().time.toString(), Color.parseColor("#E74C3C"), percent.toFloat()))
                )
            }
        }
        budgetAdapter.setItems(budgets)
    }
}

/** Opens budget creation for a weekly budget, as the other pages' create actions do. */
internal fun WeekFragment.openCreateBudget() {
    startActivity(Intent(requireActivity(), CreateBudgetActivity::class.java).putExtra("Period", TypePeriod.WEEK.days))
}
