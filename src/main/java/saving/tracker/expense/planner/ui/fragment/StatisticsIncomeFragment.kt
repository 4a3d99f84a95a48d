package saving.tracker.expense.planner.ui.fragment

import app.model.BalanceItem
import app.ui.list.MonthlyTableAdapter

/** The Statistics tab's income page (IncomeFragment to its callers): the expense page over incomes. */
class StatisticsIncomeFragment : StatisticsExpenseFragment() {
    override val type: Int = 1

    /** Daily income and expense rows (UpdateIncomeItemsAction), listed in incomeContent. */
    var items = ArrayList<BalanceItem>()

    fun updateAdapter() {
        binding?.incomeContent?.adapter = MonthlyTableAdapter(items)
    }
}
