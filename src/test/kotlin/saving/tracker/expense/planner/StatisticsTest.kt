/*
 * Drives the Statistics tab, its expense and income pages and the more-statistics screen over a
 * fresh database. Before each test, the database singleton is dropped, DateRange is pinned to the
 * current month with pickRange, and six transactions are seeded. The assertions read type 0 rows
 * as expenses and type 1 rows as incomes. This month holds expenses of 10 and 30 and incomes of
 * 100 and 50 on day 5; last month holds an expense of 20 and an income of 70 on day 10. Tests open
 * MainActivity and wait on the main looper until the database's answers reach the views.
 */
package saving.tracker.expense.planner

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import app.prefs.AppPreferences
import app.ui.list.ChartItemAdapter
import app.ui.list.MonthlyTableAdapter
import daterange.DateRange
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase
import saving.tracker.expense.planner.data.local.MoneyManagerRepository
import saving.tracker.expense.planner.data.local.insertTransaction
import kotlinx.coroutines.runBlocking
import saving.tracker.expense.planner.data.local.entities.Transaction
import saving.tracker.expense.planner.ui.activity.MainActivity
import saving.tracker.expense.planner.ui.activity.StatisticsMoreActivity
import saving.tracker.expense.planner.ui.fragment.StatisticsExpenseFragment
import saving.tracker.expense.planner.ui.fragment.StatisticsFragment
import saving.tracker.expense.planner.ui.fragment.StatisticsIncomeFragment
import saving.tracker.expense.planner.ui.fragment.ShowChartVisibility

/** The Statistics tab and the more-statistics table over two months of expenses and incomes. */
@RunWith(RobolectricTestRunner::class)
class StatisticsTest {
    /**
     * A getter, so each use reads the application Robolectric made for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Day 10 exists in every month, so setting it before stepping back a month never clamps the
     * day.
     */
    private val lastMonth = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 10); add(Calendar.MONTH, -1) }

    @Before
    fun twoMonthsOfData() {
        // Nulls the static instance field by reflection, so getDatabase builds a new database over
        // the file deleted next instead of reusing an earlier test's.
        MoneyManagerDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        app.deleteDatabase("money_manager_database")
        AppPreferences.setCurrency("USD")
        // DateRange is static, so a month picked in an earlier test would otherwise carry over.
        pickRange(Calendar.getInstance())
        val repository = MoneyManagerRepository(MoneyManagerDatabase.getDatabase(app))
        // runBlocking makes each suspend insert finish before the next line, so all rows exist
        // before any screen opens.
        val dao = object { fun insertTransaction(t: Transaction) = runBlocking { repository.insertTransaction(t) } }
        // Day 5 of this month lies inside the range set above, whatever today's date is.
        val today = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 5) }
        // Each triple is amount, category, type.
        for ((amount, category, type) in listOf(Triple("10", 1, 0), Triple("30", 2, 0), Triple("100", 101, 1), Triple("50", 102, 1))) {
            dao.insertTransaction(Transaction(amount = BigDecimal(amount), category = category, type = type, time = today.time))
        }
        dao.insertTransaction(Transaction(amount = BigDecimal("20"), category = 3, type = 0, time = lastMonth.time))
        dao.insertTransaction(Transaction(amount = BigDecimal("70"), category = 101, type = 1, time = lastMonth.time))
    }

    private fun pickRange(month: Calendar) {
        // Start is the first day of the given month at 00:00:00.000.
        val start = (month.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        DateRange.start = start.time
        // End is one millisecond before the next month starts; a range for March, for example,
        // runs from March 1 00:00:00.000 to March 31 23:59:59.999.
        DateRange.end = (start.clone() as Calendar).apply { add(Calendar.MONTH, 1); add(Calendar.MILLISECOND, -1) }.time
    }

    private fun statistics(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // setup() has inflated the screen by now, so the binding is present.
        click(main.binding!!.btnStatistics)
        return main
    }

    /** The page's pie slices and legend rows, and how many bars are above zero. */
    private fun charts(page: StatisticsExpenseFragment): List<Any> {
        val b = page.binding!!
        // Pie values are sorted, so the check does not depend on slice order.
        val pie = b.pieChart.data!!.dataSet.entries.map { it.value }.sorted()
        // Only bars above zero are counted, so the result follows the days and categories with
        // data rather than how many entries the chart holds.
        val bars = b.barChart.data!!.dataSets[0].entries.count { it.y > 0f }
        return listOf(pie, (b.recycleTitlePie.adapter as ChartItemAdapter).itemCount, bars)
    }

    @Test
    fun theTabShowsTheMonthsBalanceAndBothPagesWithChartsAndLegends() {
        val main = statistics()
        val tab = page<StatisticsFragment>(main)
        // Balance is 150 income minus 40 expense, which gives 110.00.
        waitFor("the balance") { tab.binding?.tvTotal?.text?.toString() == "110.00" }
        // The month label is the current month in MM/yyyy, in the default locale.
        assertEquals(SimpleDateFormat("MM/yyyy", Locale.getDefault()).format(Calendar.getInstance().time), tab.binding!!.tvMonth.text.toString())
        val expenses = page<StatisticsExpenseFragment>(main)
        waitFor("the expense charts") { expenses.binding?.pieChart?.data != null }
        // Expense pie holds 10 and 30, with two legend rows and two bars above zero.
        assertEquals(listOf(listOf(10f, 30f), 2, 2), charts(expenses))
        // Switches to the income page before looking it up.
        click(tab.binding!!.btnIncome)
        val incomes = page<StatisticsIncomeFragment>(main)
        waitFor("the income charts") { incomes.binding?.pieChart?.data != null }
        assertEquals(listOf(listOf(50f, 100f), 2, 2), charts(incomes))
    }

    @Test
    fun theIncomePagesPanelTogglesAndDailyRows() {
        val main = statistics()
        click(page<StatisticsFragment>(main).binding!!.btnIncome)
        val incomes = page<StatisticsIncomeFragment>(main)
        val b = incomes.binding!!
        waitFor("the daily row drawn") { b.incomeContent.isShown && b.incomeContent.childCount == 1 }
        // A single daily row for day 05, carrying 150 income and 40 expense.
        assertEquals(listOf("05", 150.0, 40.0), incomes.items.single().let { listOf(it.transactionDate, it.totalIncome, it.totalExpense) })
        val panels = { listOf(b.incomeContent, b.incomeEmpty, b.expenseContent, b.expenseEmpty).map { it.visibility } }
        // Tapping the income panel hides both income views and shows both expense views; tapping
        // the expense panel swaps them back.
        click(b.incomeEmpty)
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE), panels())
        click(b.expenseEmpty)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE), panels())
        // Calls the visibility handler directly with the page's root. It shows the chart and
        // totals groups and hides the list and the empty state.
        ShowChartVisibility(incomes).invoke(b.root)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE), listOf(b.chartGroup, b.totalsGroup, b.expenseList, b.emptyState).map { it.visibility })
    }

    @Test
    fun theMonthPickerShowsAnotherMonth() {
        val main = statistics()
        val tab = page<StatisticsFragment>(main)
        val expenses = page<StatisticsExpenseFragment>(main)
        click(tab.binding!!.btnIncome)
        val incomes = page<StatisticsIncomeFragment>(main)
        click(tab.binding!!.btnMonth)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Picks day 1 of last month; the range then covers that whole month.
        picker.updateDate(lastMonth.get(Calendar.YEAR), lastMonth.get(Calendar.MONTH), 1)
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals(SimpleDateFormat("MM/yyyy", Locale.getDefault()).format(lastMonth.time), tab.binding!!.tvMonth.text.toString())
        // Last month's balance is 70 income minus 20 expense, which gives 50.00.
        waitFor("last month's balance") { tab.binding?.tvTotal?.text?.toString() == "50.00" }
        waitFor("last month's expenses") { expenses.binding?.pieChart?.data?.dataSet?.entries?.map { it.value } == listOf(20f) }
        // Last month's only transactions are on day 10, so there is one row.
        waitFor("last month's daily rows") { incomes.items.map { it.transactionDate } == listOf("10") }
    }

    @Test
    fun moreStatisticsShowsTheDailyTable() {
        val main = statistics()
        click(page<StatisticsFragment>(main).binding!!.btnMore)
        // Robolectric does not launch started activities, so the intent btnMore started is built
        // here by hand.
        val more = Robolectric.buildActivity(StatisticsMoreActivity::class.java, nextStarted(main)).setup().get()
        // With USD set, the balance shows as $110.00.
        waitFor("the table") { more.adapter.items.isNotEmpty() && more.binding?.tvMoney?.text?.toString() == "$110.00" }
        val row = more.adapter.items.single() as app.model.BalanceItem
        // Row balance is totalIncome minus totalExpense: 150 − 40 = 110.
        assertEquals(listOf("05", 150.0, 40.0, 110.0), listOf(row.transactionDate, row.totalIncome, row.totalExpense, row.balance))
        assertEquals("$150.00", more.binding!!.totalIncome.text.toString())
        assertEquals("$40.00", more.binding!!.totalExpense.text.toString())
    }

    @Test
    fun aMonthWithNoDataShowsZeroAndNoCharts() {
        // Six months back holds no rows. The range is set before the screens open, so they read
        // this month from the start.
        pickRange(Calendar.getInstance().apply { add(Calendar.MONTH, -6) })
        val main = statistics()
        val tab = page<StatisticsFragment>(main)
        waitFor("a zero balance") { tab.binding?.tvTotal?.text?.toString() == "$0.00" }
        val expenses = page<StatisticsExpenseFragment>(main)
        waitFor("the no-data view") { expenses.binding?.viewNoData?.visibility == View.VISIBLE }
        assertEquals(View.GONE, expenses.binding!!.viewData.visibility)
        val more = Robolectric.buildActivity(StatisticsMoreActivity::class.java).setup().get()
        // Even with no data, the table holds one row, at $0.00.
        waitFor("the zero row") { more.adapter.items.size == 1 && more.binding?.tvMoney?.text?.toString() == "$0.00" }
    }
}
