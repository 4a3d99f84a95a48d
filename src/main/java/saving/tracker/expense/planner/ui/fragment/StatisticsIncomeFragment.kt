package saving.tracker.expense.planner.ui.fragment

/** The Statistics tab's income page (IncomeFragment to its callers): the expense page over incomes. */
class StatisticsIncomeFragment : StatisticsExpenseFragment() {
    override val type: Int = 1
}
