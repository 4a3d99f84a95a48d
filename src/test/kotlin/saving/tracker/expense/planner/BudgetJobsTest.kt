/*
 * Exercises the budget flows through real screens and a freshly built database under Robolectric:
 * creating weekly and monthly budgets, the week, month, quarter and year pages, the duplicate
 * check, and the history with edit and delete. Before each test, freshData clears the database
 * singleton by reflection and deletes the database file, so the next getDatabase call builds an
 * empty one. Budgets and transactions are written and read through MoneyManagerRepository inside
 * runBlocking, and the screens are driven by clicks. started opens the activity a screen launched
 * from that screen's recorded intent. Writes made off the main thread are awaited with waitFor
 * before any result is read.
 */
package saving.tracker.expense.planner

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPreferences
import dialog.BudgetAvailableDialog
import dialog.DeleteDialog
import dialog.PeriodDialog
import java.math.BigDecimal
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase
import saving.tracker.expense.planner.data.local.MoneyManagerRepository
import saving.tracker.expense.planner.data.local.insertBudget
import saving.tracker.expense.planner.data.local.insertTransaction
import saving.tracker.expense.planner.data.local.entities.Budget
import saving.tracker.expense.planner.data.local.entities.Transaction
import saving.tracker.expense.planner.ui.activity.CreateBudgetActivity
import saving.tracker.expense.planner.ui.activity.DetailBudgetActivity
import saving.tracker.expense.planner.ui.activity.HistoryActivity
import saving.tracker.expense.planner.ui.activity.MainActivity
import saving.tracker.expense.planner.ui.fragment.BudgetFragment
import saving.tracker.expense.planner.ui.fragment.MonthFragment
import saving.tracker.expense.planner.ui.fragment.QuarterFragment
import saving.tracker.expense.planner.ui.fragment.WeekFragment
import saving.tracker.expense.planner.ui.fragment.YearFilterClick
import saving.tracker.expense.planner.ui.fragment.YearFragment

/** The budget jobs: create from the Budget tab, see spending per page, edit, delete, history. */
@RunWith(RobolectricTestRunner::class)
class BudgetJobsTest {
    /**
     * Both are getters, so every read fetches the current instance, including the database rebuilt
     * after freshData.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = MoneyManagerDatabase.getDatabase(app)

    @Before
    fun freshData() {
        // Nulls the private static instance field so getDatabase opens a new database instead of
        // the one an earlier test used; the file is deleted right after.
        MoneyManagerDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        app.deleteDatabase("money_manager_database")
        AppPreferences.setCurrency("USD")
        AppPreferences.preferences.edit().putBoolean("inter_others", false).commit() // the create button's interstitial off
    }

    /** Writes the way the app does: through the repository, off the main thread. */
    private fun save(budget: Budget) = runBlocking { MoneyManagerRepository(db).insertBudget(budget) }

    /**
     * Takes the first value the repository's flow emits and sorts it by id, so index 0 is the
     * budget saved first.
     */
    private fun budgets(): List<Budget> = runBlocking { MoneyManagerRepository(db).observeBudgets().first() }.sortedBy { it.id }

    /**
     * type defaults to 0, an expense; the tests pass 1 for an income that budgets do not count.
     */
    private fun spend(amount: String, category: Int, type: Int = 0) =
        runBlocking { MoneyManagerRepository(db).insertTransaction(Transaction(amount = BigDecimal(amount), category = category, type = type)) }

    /** The activity the given one started last, opened as the app would open it. */
    private inline fun <reified T : FragmentActivity> started(from: FragmentActivity): T {
        // Fails if the last start was for a different activity, then builds T from that same
        // intent so its extras reach it.
        val intent = nextStarted(from)
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    private fun tapRow(list: RecyclerView, position: Int) {
        // Lays the list out at 1000 by 2000 px so that view holders exist; an unlaid RecyclerView
        // has none, and the lookup below would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        click(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.item))
    }

    /**
     * Today at 00:00:00 before change is applied; milliseconds keep their current value, which is
     * why sameSecond compares whole seconds.
     */
    private fun midnight(change: Calendar.() -> Unit): Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); change()
    }

    /**
     * Divides both millisecond times by 1000, so values that differ only below a second are equal.
     */
    private fun sameSecond(expected: Calendar, actual: java.util.Date) = assertEquals(expected.timeInMillis / 1000, actual.time / 1000)

    @Test
    fun createsAWeeklyAndAMonthlyBudgetAndEachPageShowsItsSpending() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(main.binding!!.btnBudget)
        val week = page<WeekFragment>(main)
        // The first budget is created from the week page and takes its period.
        click(week.binding!!.btnCreateBudget)
        val weekly = started<CreateBudgetActivity>(main)
        weekly.binding!!.amount.setText("150.50")
        click(weekly.binding!!.btnSave)
        // The save runs off the main thread, so the test waits for the row to appear.
        waitFor("the weekly budget") { budgets().size == 1 }

        // The second one starts on the week page too; the period dialog turns it into a monthly one that repeats.
        click(week.binding!!.btnCreateBudget)
        val monthly = started<CreateBudgetActivity>(main)
        click(monthly.binding!!.btnTime)
        val periods = monthly.supportFragmentManager.findFragmentByTag("TimeFragment") as PeriodDialog
        click((periods.getBinding() as saving.tracker.expense.planner.databinding.DialogPeriodBinding).btnMonth)
        // Choosing month in the dialog changes the time label to this month.
        assertEquals(app.getString(R.string.this_month), monthly.binding!!.tvTime.text.toString())
        monthly.binding!!.amount.setText("300")
        monthly.binding!!.repeatSwitch.isChecked = true
        click(monthly.binding!!.btnSave)
        waitFor("the monthly budget") { budgets().size == 2 }

        val (w, m) = budgets()
        // compareTo returns 0 for equal values whatever their scale, so 150.50 matches however the
        // amount is stored; period 7 is the week and 30 the month.
        assertEquals(listOf(7, 0, false), listOf(w.period, BigDecimal("150.50").compareTo(w.amount), w.repeat))
        assertEquals(listOf(30, 0, true), listOf(m.period, BigDecimal("300").compareTo(m.amount), m.repeat))
        // This week's Monday at midnight, with Monday as the first day of the week. The week ends
        // 7 days later, and the month runs from the 1st to the 1st of the next month.
        val monday = midnight { firstDayOfWeek = Calendar.MONDAY; set(Calendar.DAY_OF_WEEK, Calendar.MONDAY) }
        sameSecond(monday, w.timeFrom)
        sameSecond((monday.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 7) }, w.timeTo)
        val first = midnight { set(Calendar.DAY_OF_MONTH, 1) }
        sameSecond(first, m.timeFrom)
        sameSecond((first.clone() as Calendar).apply { add(Calendar.MONTH, 1) }, m.timeTo)

        // Expenses in the budgets' category, and an income there that does not count.
        spend("40", w.category); spend("25.25", w.category); spend("999", w.category, type = 1)
        // A new MainActivity reads the transactions added above.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(again.binding!!.btnBudget)
        val weekPage = page<WeekFragment>(again)
        // Week page: 40 + 25.25 = 65.25 spent with the 999 income left out, and 150.50 − 65.25 =
        // 85.25 left.
        waitFor("the week page's spending") { weekPage.binding?.tvSpend?.text?.toString() == "$65.25" }
        assertEquals("$150.50", weekPage.binding!!.tvBudget.text.toString())
        assertEquals("$85.25", weekPage.binding!!.tvTotal.text.toString())
        assertEquals(1, weekPage.budgetAdapter.itemCount)
        click(page<BudgetFragment>(again).binding!!.btnMonth)
        val monthPage = page<MonthFragment>(again)
        // Month page: 300 − 65.25 = 234.75 left, since today's expenses fall in the month as well.
        waitFor("the month page's spending") { monthPage.binding?.tvTotal?.text?.toString() == "$234.75" }
        assertEquals(View.GONE, monthPage.binding!!.viewEmpty.visibility)
    }

    @Test
    fun aFilterClickTurnsThePagerAndHighlightsOnlyItsButton() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(main.binding!!.btnBudget)
        val budget = page<BudgetFragment>(main)
        val b = budget.binding!!
        val buttons = listOf(b.btnWeek, b.btnMonth, b.btnQuarter, b.btnYear)
        // The year button is the fourth, so the pager moves to index 3 and only that button keeps
        // a background.
        YearFilterClick(b.viewPager, budget, buttons).invoke(b.btnYear)
        assertEquals(3, b.viewPager.currentItem)
        assertEquals(listOf(false, false, false, true), buttons.map { it.background != null })
    }

    @Test
    fun theQuarterAndYearPagesListTheirBudgets() {
        // A quarterly budget, and a yearly one of zero kept with two decimals (its row shows no share).
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        // Both budgets start yesterday, so today falls inside their 90 and 365 days.
        for ((days, amount) in listOf(90 to "90", 365 to "0.00"))
            save(Budget(category = 1, amount = BigDecimal(amount), period = days, timeFrom = yesterday.time, timeTo = (yesterday.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, days) }.time))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(main.binding!!.btnBudget)
        val b = page<BudgetFragment>(main).binding!!
        click(b.btnQuarter)
        val quarter = page<QuarterFragment>(main)
        // The amount 90 is shown formatted as $90.00.
        waitFor("the quarter's budget") { quarter.budgetAdapter.itemCount == 1 && quarter.binding?.tvBudget?.text?.toString() == "$90.00" }
        click(b.btnYear)
        val year = page<YearFragment>(main)
        waitFor("the year's budget") { year.budgetAdapter.itemCount == 1 }
        // The zero-amount row can still be bound once the list is laid out.
        assertNotNull(year.binding!!.recycleView.laidOut().findViewHolderForAdapterPosition(0))
    }

    @Test
    fun aBudgetForTheSameCategoryAndPeriodIsNotSavedTwice() {
        val monday = midnight { firstDayOfWeek = Calendar.MONDAY; set(Calendar.DAY_OF_WEEK, Calendar.MONDAY) }
        val end = (monday.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 7) }
        // The Period extra of 7 opens the create screen for a week.
        val create = Robolectric.buildActivity(CreateBudgetActivity::class.java, Intent(app, CreateBudgetActivity::class.java).putExtra("Period", 7)).setup().get()
        // Saved first with the category the screen has selected, so the new budget duplicates it.
        save(Budget(category = create.selectedCategory.id, amount = BigDecimal("10"), period = 7, timeFrom = monday.time, timeTo = end.time))
        create.binding!!.amount.setText("50")
        click(create.binding!!.btnSave)
        // The save finds the duplicate, shows BudgetAvailableDialog, adds no row and keeps the
        // screen open.
        waitFor("the budget-exists dialog") { create.supportFragmentManager.findFragmentByTag("BudgetAvailableDialog") is BudgetAvailableDialog }
        assertEquals(1, budgets().size)
        assertFalse(create.isFinishing)
    }

    @Test
    fun historyListsTheBudgetsAndOpensOneToEditOrDelete() {
        // A local object whose insertBudget writes through save.
        val dao = object { fun insertBudget(budget: Budget) = save(budget) }
        val now = Calendar.getInstance()
        val lastYear = (now.clone() as Calendar).apply { add(Calendar.YEAR, -1) }
        // A budget of zero, kept with two decimals, is listed without a progress share.
        dao.insertBudget(Budget(category = 1, amount = BigDecimal("0.00"), period = 7, timeFrom = lastYear.time, timeTo = (lastYear.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 7) }.time))
        dao.insertBudget(Budget(category = 2, amount = BigDecimal("500"), period = 30, timeFrom = now.time, timeTo = (now.clone() as Calendar).apply { add(Calendar.MONTH, 1) }.time))
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        waitFor("both budgets in the history") { history.budgetAdapter.itemCount == 2 }

        // Row 0 is the first one the history lists.
        tapRow(history.binding!!.rvHistory, 0)
        val detail = started<DetailBudgetActivity>(history)
        // The warning stays hidden until the inputs change; editing the amount and name makes it
        // visible.
        assertEquals(View.GONE, detail.binding!!.warningView.visibility)
        detail.binding!!.amountInput.setText("620.5")
        detail.binding!!.nameInput.setText("rent")
        assertEquals(View.VISIBLE, detail.binding!!.warningView.visibility)
        click(detail.binding!!.btnSave)
        // compareTo matches 620.5 whatever scale the stored amount has.
        waitFor("the edited budget") { budgets().any { it.amount.compareTo(BigDecimal("620.5")) == 0 && it.note == "rent" } }

        // This second screen is opened straight from an intent carrying the budget at index 0.
        val second = Robolectric.buildActivity(DetailBudgetActivity::class.java, Intent(app, DetailBudgetActivity::class.java).putExtra("budget", budgets()[0])).setup().get()
        click(second.binding!!.btnDelete)
        // Delete opens a confirm dialog; confirming removes the budget and finishes the screen,
        // leaving one budget.
        val confirm = second.supportFragmentManager.findFragmentByTag("DeleteFragment") as DeleteDialog
        click((confirm.getBinding() as saving.tracker.expense.planner.databinding.FragmentDeleteBinding).btnDelete)
        waitFor("the deleted budget and its screen closed") { budgets().size == 1 && second.isFinishing }
    }

    @Test
    fun anEmptyHistoryOffersToCreateABudget() {
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        // With no budgets the history shows its empty view.
        waitFor("the empty history") { history.binding!!.viewEmpty.visibility == View.VISIBLE }
        click(history.binding!!.btnCreateBudget)
        val intent = shadowOf(history).nextStartedActivity
        assertNotNull(intent)
        assertEquals(CreateBudgetActivity::class.java.name, intent.component!!.className)
        // The empty history's create button starts CreateBudgetActivity with a Period of 7.
        assertEquals(7, intent.getIntExtra("Period", 0))
    }
}
