package saving.tracker.expense.planner.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import app.model.BalanceItem
import app.ui.list.MonthlyTableAdapter
import daterange.DateRange
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase
import saving.tracker.expense.planner.data.local.MoneyManagerRepository

/** The Statistics tab's income page: the expense page over incomes. */
class StatisticsIncomeFragment : StatisticsExpenseFragment() {
    override val type: Int = 1

    /** Daily income and expense rows (UpdateIncomeItemsAction), listed in incomeContent. */
    var items = ArrayList<BalanceItem>()
    private var dailyRows: LiveData<List<BalanceItem>>? = null

    fun updateAdapter() {
        // A new adapter each time, so the table shows whatever items holds at this call.
        binding?.incomeContent?.adapter = MonthlyTableAdapter(items)
    }

    /** Below the charts: the month's daily rows, and each panel's label switching to the other panel. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.incomeEmpty.setOnClickListener(ShowExpenseContentAction(this))
        binding!!.expenseEmpty.setOnClickListener(ShowIncomeContentAction(this))
        // The income panel is the one shown when the page opens.
        ShowIncomeContentAction(this).invoke(view)
        observeDailyRows()
    }

    /** The daily rows of the chosen month (DateRange); a month picked later replaces the earlier month's. */
    fun observeDailyRows() {
        // Drops the earlier month's observer first. Otherwise both months' rows would keep writing
        // to items.
        dailyRows?.removeObservers(viewLifecycleOwner)
        // DateRange is read once, here. A later pick needs another call, which DateSetListener
        // makes.
        dailyRows = MoneyManagerRepository(MoneyManagerDatabase.getDatabase(requireContext())).observeDailySummary(DateRange.start, DateRange.end)
        dailyRows!!.observe(viewLifecycleOwner, UpdateIncomeItemsAction(this))
    }
}
