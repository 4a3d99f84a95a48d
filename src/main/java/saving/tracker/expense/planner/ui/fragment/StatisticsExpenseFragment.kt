/*
 * Draws a pie chart and a bar chart of one transaction type's totals per category for the calendar
 * month that contains DateRange.start. onViewCreated creates the repository, sets up both charts
 * and their legend grids, and then subscribes UpdateExpenseList to
 * observeTransactionsByType(type); that observer fills expenses. updateCharts, which onResume also
 * calls, reads that shared list and rebuilds both charts and the pie legend from it. The two
 * buttons switch which chart is visible, and the adapters must exist before updateCharts draws any
 * data.
 */
package saving.tracker.expense.planner.ui.fragment

import app.ui.list.ChartItemAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import repository.CategoryRepository
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import saving.tracker.expense.planner.databinding.FragmentStatisticsExpenseBinding
import daterange.DateRange
import app.model.TransactionDraft
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase
import saving.tracker.expense.planner.data.local.MoneyManagerRepository
import saving.tracker.expense.planner.data.local.entities.Transaction
import java.util.ArrayList
import java.util.Calendar

open class StatisticsExpenseFragment : BindingFragment<FragmentStatisticsExpenseBinding>() {

    /** The transaction type this page shows: 0 expenses; the income page is the same page with 1. */
    open val type: Int = 0

    /**
     * Evaluated on every call, so all callers see the same ordered list; type 0 gives expense
     * categories and any other value gives income categories.
     */
    private fun categories() = if (type == 0) CategoryRepository.getExpenseCategories() else CategoryRepository.getIncomeCategories()


    private lateinit var pieChartAdapter: ChartItemAdapter
    private lateinit var barChartAdapter: ChartItemAdapter
    private lateinit var moneyRepository: MoneyManagerRepository
    /**
     * Starts empty, so an updateCharts call made before the observer delivers data shows the
     * no-data view.
     */
    private var transactions = ArrayList<Transaction>()
    /**
     * Rebuilt on each updateCharts call, with one entry per category in the order each category
     * first appears in transactions.
     */
    private var currentMonthTransactions = ArrayList<Transaction>()
    /**
     * An empty starting list for the pie legend; updateCharts later replaces the adapter's items
     * with the per-category totals.
     */
    private val pieItems = ArrayList<Transaction>()

    /** The observed transactions that UpdateExpenseList fills. */
    internal var expenses: ArrayList<Transaction>
        get() = transactions
        set(value) { transactions = value }

    override fun createBinding(): FragmentStatisticsExpenseBinding {
        return FragmentStatisticsExpenseBinding.inflate(layoutInflater)
    }

    fun updateCharts() {
        // Returns without doing anything while the fragment is not attached to an activity.
        if (!isAdded) return

        currentMonthTransactions = ArrayList()
        transactions.forEach { transaction ->
            val rangeStart = Calendar.getInstance().apply { time = DateRange.start }
            // DateRange.start is read again for every transaction, so each call follows the range
            // that is current at that moment.
            val transactionDate = Calendar.getInstance().apply { time = transaction.time }
            // Both the year and the month must match, so a transaction from the same month of the
            // previous year is left out.
            val currentMonth = rangeStart.get(Calendar.YEAR) == transactionDate.get(Calendar.YEAR)
                    && rangeStart.get(Calendar.MONTH) == transactionDate.get(Calendar.MONTH)

            if (currentMonth) {
                // Example: amounts 10 and 5 in category A give a single entry for A with amount
                // 15.
                if (currentMonthTransactions.firstOrNull { item -> item.category == transaction.category } == null) {
                    // The copy is what gets accumulated, so the observed transaction's amount
                    // stays as it was.
                    currentMonthTransactions.add(transaction.copy())
                } else {
                    val item =
                        currentMonthTransactions.first { item -> item.category == transaction.category }
                    item.amount = item.amount.add(transaction.amount)
                }
            }
        }

        // When nothing matches, only the visibility changes, and the charts keep their earlier
        // data behind the no-data view.
        if (currentMonthTransactions.isEmpty()) {

            binding?.viewData?.visibility = View.GONE
            binding?.viewNoData?.visibility = View.VISIBLE
        } else {
            binding?.viewData?.visibility = View.VISIBLE
            binding?.viewNoData?.visibility = View.GONE
            val entries = ArrayList<PieEntry>()
            val colors = ArrayList<String>()
            val categoryTotals = ArrayList<TransactionDraft>()
            // The category lookup uses first(), which throws if a transaction's category id is
            // missing from categories().
            currentMonthTransactions.forEach { transaction ->
                val item = categories()
                    .filter { it.id == transaction.category }.first()

                // The pie entries and colors are built in the same order, so each slice gets its
                // own category's color.
                entries.add(PieEntry(transaction.amount.toFloat()));
                colors.add(item.color)
                val draft = TransactionDraft()
                draft.amount = transaction.amount
                draft.transactionItem = item
                categoryTotals.add(draft)
            }
            pieChartAdapter.items = categoryTotals
            pieChartAdapter.notifyDataSetChanged()
            val pieDataSet = PieDataSet(entries, "")
            // Color.parseColor throws on a category color string it cannot parse.
            pieDataSet.colors = colors.map { Color.parseColor(it) }
            pieDataSet.setDrawValues(false)

            val pieData = PieData(pieDataSet)
            binding?.pieChart?.data = pieData
            binding?.pieChart?.invalidate()

            val barEntries = ArrayList<BarEntry>()
            val data = categories()

            // Every category gets a bar at x = its index, including a zero bar, so the bars line
            // up with the bar legend built from categories(). Example: categories A, B, C with
            // only B at 20 give (0,0), (1,20), (2,0).
            for (i in data.indices) {

                // categoryTotals holds at most one draft per category, so first() is that category's
                // monthly total.
                val selectedExpenseItem = categoryTotals.filter { it.transactionItem.id == data[i].id }
                if (selectedExpenseItem.isEmpty()) {
                    barEntries.add(
                        BarEntry(i.toFloat(), 0f)
                    )
                } else {
                    barEntries.add(
                        BarEntry(
                            i.toFloat(), selectedExpenseItem.first().amount.toFloat()
                        )
                    )
                }
            }


            val barDataSet = BarDataSet(barEntries, "")
            barDataSet.setDrawValues(false)

            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(barDataSet)

            // Colors are indexed the same way as the bars, so bar i is drawn in category i's
            // color.
            val colorCodes = categories().map { it.color }
            val barColors = colorCodes.map { Color.parseColor(it) }
            barDataSet.colors = barColors
            val barData: BarData = BarData(dataSets)
            barData.notifyDataChanged()
            // Bars sit one x unit apart, so a width of 0.5 leaves a gap between neighbouring bars.
            barData.barWidth = 0.5f

            binding?.barChart?.data = barData
            binding?.barChart?.invalidate()
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws on every return to the page, so a change to DateRange.start shows up without new
        // data arriving.
        updateCharts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be created before the observe call at the end of this method uses it.
        moneyRepository =
            MoneyManagerRepository(MoneyManagerDatabase.getDatabase(requireContext()))
        binding!!.btnDataCircle.setOnClickListener {
            binding?.viewPiechart?.visibility = View.VISIBLE
            binding?.viewBarchart?.visibility = View.GONE
        }
        binding!!.btnDataColumn.setOnClickListener {
            binding?.viewPiechart?.visibility = View.GONE
            binding?.viewBarchart?.visibility = View.VISIBLE
        }

        binding?.barChart?.setDrawBarShadow(false)
        binding?.barChart?.setDrawValueAboveBar(false)
        binding?.barChart?.description?.isEnabled = false
        binding?.barChart?.setMaxVisibleValueCount(60)
        binding?.barChart?.setPinchZoom(false)
        binding?.barChart?.setDrawGridBackground(false)
        binding?.barChart?.legend?.isEnabled = false
        binding?.barChart?.axisRight?.isEnabled = false
        // A touch listener that returns true consumes every touch, so the chart never pans, zooms
        // or highlights.
        binding!!.barChart.setOnTouchListener { _, _ -> true }
        binding!!.barChart.isClickable = false;
        binding!!.barChart.setFocusable(false);//LOCK CHART FROM TOUCH INTERACTIONS
        binding!!.barChart.setFocusableInTouchMode(false);
        binding?.barChart?.xAxis?.isEnabled = false

        binding?.barChart?.xAxis?.position = XAxis.XAxisPosition.BOTTOM
        binding?.barChart?.xAxis?.setDrawGridLines(false)
        binding?.barChart?.xAxis?.granularity = 1f
        binding?.barChart?.xAxis?.isGranularityEnabled = true
        // The label count is clamped to the range 2 to 25: for example, 30 categories give 25 and
        // 1 category gives 2.
        var legendCount = categories().size;
        if (legendCount > 25) {
            legendCount = 25
        }
        legendCount = if (legendCount < 2) 2 else legendCount
        binding?.barChart?.xAxis?.labelCount = legendCount;

        binding?.barChart?.axisLeft?.labelCount = 8
        binding?.barChart?.axisLeft?.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        // Leaves 15 percent of headroom above the tallest bar.
        binding?.barChart?.axisLeft?.spaceTop = 15f
        // The value axis starts at zero, so even a small total is drawn as a bar rising from the
        // base.
        binding?.barChart?.axisLeft?.axisMinimum = 0f

        binding?.barChart?.axisRight?.setDrawGridLines(false)


        // Locks the pie chart against touch in the same way as the bar chart.
        binding!!.pieChart.setOnTouchListener { _, _ -> true }

        binding!!.pieChart.isClickable = false;
        binding!!.pieChart.setFocusable(false);//LOCK CHART FROM TOUCH INTERACTIONS
        binding!!.pieChart.setFocusableInTouchMode(false);

        binding?.pieChart?.isDrawHoleEnabled = false
        binding?.pieChart?.legend?.isWordWrapEnabled = true
        binding?.pieChart?.description?.isEnabled = false
        // customize legends
        binding?.pieChart?.legend?.isEnabled = false

        pieChartAdapter = ChartItemAdapter(requireContext(), 1, pieItems);
        binding!!.recycleTitlePie.adapter = pieChartAdapter
        binding!!.recycleTitlePie.setHasFixedSize(true)
        // The pie legend uses a 3-column grid and the bar legend uses a 4-column grid.
        var mLayoutManager = GridLayoutManager(requireContext(), 3);
        binding!!.recycleTitlePie.setLayoutManager(mLayoutManager)

        // The bar legend lists every category in categories() order, which matches the x index of
        // each bar.
        barChartAdapter =
            ChartItemAdapter(requireContext(), 0, categories())
        binding!!.recycleTitleBar.adapter = barChartAdapter
        binding!!.recycleTitleBar.setHasFixedSize(true)
        mLayoutManager = GridLayoutManager(requireContext(), 4)
        binding!!.recycleTitleBar.setLayoutManager(mLayoutManager)

        // Bound to viewLifecycleOwner, so delivery stops once the view is destroyed;
        // UpdateExpenseList receives this fragment so it can set expenses.
        moneyRepository.observeTransactionsByType(type).observe(viewLifecycleOwner, UpdateExpenseList(this))
    }

    companion object {
        const val defaultMode: Int = 0
    }
}
