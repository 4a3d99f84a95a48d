/*
 * Shows a per-day income and expense table for the range held in DateRange, together with total
 * income, total expense and the resulting balance. onCreate builds the repository and an empty
 * adapter, wires the buttons to StatisticsMoreClickListener by code, and then calls
 * fetchDataForMonth. That method observes a LiveData summary from the repository and refreshes the
 * list and the three totals on each emission.
 */
package saving.tracker.expense.planner.ui.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import saving.tracker.expense.planner.databinding.StatisticsMoreBinding
import app.model.BalanceItem
import extensions.setOnSingleClickListener
import app.prefs.AppPreferences
import app.ui.list.MonthlyTableAdapter
import daterange.DateRange
import java.text.SimpleDateFormat
import java.util.Locale
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase
import saving.tracker.expense.planner.data.local.MoneyManagerRepository
import saving.tracker.expense.planner.utils.MoneyFormatter

class StatisticsMoreActivity : BaseActivity<StatisticsMoreBinding>() {

    override fun createBinding() = StatisticsMoreBinding.inflate(layoutInflater)
    lateinit var moneyRepository: MoneyManagerRepository
    lateinit var adapter: MonthlyTableAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        moneyRepository = MoneyManagerRepository(MoneyManagerDatabase.getDatabase(this))

        // Setup RecyclerView
        binding!!.rvTable.layoutManager = LinearLayoutManager(this)
        // The adapter starts empty; rows arrive only when the LiveData first emits.
        adapter = MonthlyTableAdapter(emptyList<BalanceItem>())
        binding!!.rvTable.adapter = adapter
        // One listener class serves the lock, unlock and month buttons, which it tells apart by
        // the codes 0, 1 and 2.
        binding!!.btnLock.setOnClickListener(StatisticsMoreClickListener(this,0))
        binding!!.btnUnLock.setOnClickListener(StatisticsMoreClickListener(this,1))


        binding!!.btnBack.setOnSingleClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // The label shows DateRange.start as a two-digit month and four-digit year, formatted in
        // the device locale.
        val month = SimpleDateFormat("MM/yyyy", Locale.getDefault())
        binding!!.monthText.text = month.format(DateRange.start)
        binding!!.btnMonth.setOnClickListener(StatisticsMoreClickListener(this,2))

        fetchDataForMonth()
    }


    /**
     * Each call registers a new observer bound to this activity's lifecycle and reads
     * DateRange.start and DateRange.end at call time.
     */
    fun fetchDataForMonth() {
        val liveData = moneyRepository.observeDailySummary(DateRange.start, DateRange.end)
        // Lắng nghe và cập nhật UI
        liveData.observe(this, Observer { summaryList ->
            if (summaryList.isNullOrEmpty()){
                // A null or empty summary still shows one zero row labelled "0", so the table is
                // never blank, and all three totals read zero.
                adapter.items = listOf(BalanceItem(0.0, 0.0, 0.0, "0"))
                adapter.notifyDataSetChanged()
                binding?.totalExpense?.text = MoneyFormatter.formatString("0", AppPreferences.getCurrency(),true,16)
                binding?.totalIncome?.text = MoneyFormatter.formatString("0", AppPreferences.getCurrency(),true,16)
                binding?.tvMoney?.text = MoneyFormatter.formatDecimal(java.math.BigDecimal.ZERO, AppPreferences.getCurrency(),true,24)
            }else {
                adapter.items = summaryList
                adapter.notifyDataSetChanged()
                // Income and expense are summed separately; for rows with income 100 and 50 and
                // expense 30, the totals are 150 and 30 and the balance is 120.
                var totalExpense = 0.0
                var totalIncome = 0.0
                summaryList.forEach {
                    balanceItem->
                    totalIncome+= balanceItem.totalIncome
                }
                summaryList.forEach {
                    balanceItem->
                    totalExpense+= balanceItem.totalExpense
                }
                binding?.totalExpense?.text = MoneyFormatter.formatString(totalExpense.toString(), AppPreferences.getCurrency(),true,16)
                binding?.totalIncome?.text = MoneyFormatter.formatString(totalIncome.toString(), AppPreferences.getCurrency(),true,16)
                // The Double values reach the formatter as their toString text, and the balance is
                // shown at size 24 against 16 for the totals, as in the empty case.
                var balance = totalIncome-totalExpense
                binding?.tvMoney?.text = MoneyFormatter.formatString(balance.toString(), AppPreferences.getCurrency(),true,24)
            }

        })
    }

}
