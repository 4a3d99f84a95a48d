/*
 * Extension functions on YearFragment that load the yearly budgets and fill the year page.
 * reloadBudgets starts loadBudgets in the fragment's lifecycle scope. loadBudgets takes one
 * snapshot from the repository flows, keeps only the budgets active now and sums each one's
 * category expenses inside its own time window. It then writes the totals and the donut chart to
 * the binding and hands the list to budgetAdapter. It reads and replaces the fragment's budgets
 * field.
 */
package saving.tracker.expense.planner.ui.fragment

import app.ui.list.BudgetAdapter
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.futured.donut.DonutSection
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.prefs.AppPreferences
import saving.tracker.expense.planner.data.local.MoneyManagerRepository
import saving.tracker.expense.planner.data.local.entities.Budget
import saving.tracker.expense.planner.model.CurrencyItem
import saving.tracker.expense.planner.ui.activity.CreateBudgetActivity
import saving.tracker.expense.planner.ui.activity.TypePeriod
import saving.tracker.expense.planner.utils.MoneyFormatter

/**
 * Shows yearly budgets that are active now, with their total, spent and remaining amounts.
 * The year page's loader and its create action.
 */
    fun YearFragment.reloadBudgets() {
        // The coroutine is tied to the fragment's lifecycle and is cancelled once that lifecycle
        // is destroyed.
        lifecycleScope.launch {
            loadBudgets()
        }
    }

    private suspend fun YearFragment.loadBudgets() {
        // first() takes only the current emission, so later changes need another reload.
        budgets = ArrayList(budgetRepository.observeBudgetsByPeriod(TypePeriod.YEAR.days).first())
        // Keep only the budgets whose period contains the current moment
        budgets = budgets.filter { it.timeFrom < Date() && it.timeTo > Date() } as ArrayList<Budget>
        withContext(Dispatchers.Main) {
            if (budgets.isEmpty()) {
                binding?.viewEmpty?.setVisibility(View.VISIBLE)
                binding?.viewBudget?.setVisibility(View.GONE)
                // Clearing the donut keeps an old chart from showing on the empty state.
                binding?.donutView?.clear()
            } else {
                binding?.viewEmpty?.setVisibility(View.GONE)
                binding?.viewBudget?.visibility = View.VISIBLE
                for (budget in budgets) {
                    var spend = BigDecimal(0.0)
                    // Expenses count only when strictly inside the budget window; for example, 50
                    // and 30 inside and 20 on an earlier date give a spend of 80, which is stored
                    // on the budget for the adapter.
                    for (expense in budgetRepository.observeExpensesByCategory(budget.category)
                        .first()) {
                        if (budget.timeFrom < expense.time && budget.timeTo > expense.time) {
                            spend = spend.add(expense.amount)
                        }
                    }
                    budget.spend = spend
                }
                var budgetSum = BigDecimal(0.0)
                var spendSum = BigDecimal(0.0)
                var remain = BigDecimal(0.0)
                for (budget in budgets) {
                    budgetSum = budgetSum.add(budget.amount)
                    spendSum = spendSum.add(budget.spend)
                    // Recomputed on each pass, so after the loop it equals the total budget minus
                    // the total spent; budgets of 1000 and 500 with 300 and 600 spent give 600,
                    // and overspending makes it negative.
                    remain = budgetSum.subtract(spendSum)
                }
                // first throws if the stored currency code is not in the list.
                val currency = CurrencyItem.getCurrencies().first { it.code == AppPreferences.getCurrency() }
                binding?.tvTotal?.text = MoneyFormatter.formatDecimal(remain, currency.code, true, 24)
                binding?.tvSpend?.text = MoneyFormatter.formatDecimal(spendSum, currency.code, true, 24)
                binding?.tvBudget?.text = MoneyFormatter.formatDecimal(budgetSum, currency.code, true, 24)
                // The guard avoids dividing by zero. With 300 spent of 1500, the share is 30000 /
                // 1500 = 20, rounded half-even to the dividend's scale.
                if (budgetSum > BigDecimal(0.0)) {
                    // Spent share of the total budget, in percent
                    val segment =
                        DonutSection(Date().time.toString(), Color.parseColor("#E74C3C"), spendSum.multiply(BigDecimal.valueOf(100))
                            .divide(budgetSum, RoundingMode.HALF_EVEN).toFloat())
                    binding?.donutView?.clear()
                    // A zero share leaves the donut empty after the clear above.
                    if (spendSum.multiply(BigDecimal.valueOf(100))
                            .divide(budgetSum, RoundingMode.HALF_EVEN) > BigDecimal(0.0)
                    ) binding?.donutView?.submitData(listOf(segment))
                }
            }
            // Runs in both branches, so an empty list also clears the rows.
            budgetAdapter.setItems(budgets)
        }
    }

    fun YearFragment.openCreateBudget() {
        val intent = Intent(requireActivity(), CreateBudgetActivity::class.java)
        // Passes the year's day count under the "Period" key to the create screen.
        intent.putExtra("Period", TypePeriod.YEAR.days)
        startActivity(intent)
    }
