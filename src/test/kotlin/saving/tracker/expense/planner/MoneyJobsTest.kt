/*
 * Robolectric tests that drive the money screens as a user would, from an empty database with the
 * shown date range set to the current month. Most tests start with addExpenseAndIncome. It taps
 * from the main screen through the add screen and the income list. click, open and the file-level
 * nextStarted carry each step to the next screen. The results are checked on screen, or read back
 * raw from money_transaction through rows. Saving and loading run off the main thread, so waitFor
 * polls until a screen finishes or a list fills. Dialogs are looked up by fragment tag only after
 * the looper has run.
 */
package saving.tracker.expense.planner

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import app.prefs.AppPreferences
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import calculator.DetailItemViewModel
import daterange.DateRange
import dialog.BindingDialogFragment
import java.math.BigDecimal
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import saving.tracker.expense.planner.data.local.MoneyManagerDatabase
import saving.tracker.expense.planner.data.local.entities.Budget
import saving.tracker.expense.planner.data.local.entities.Transaction
import saving.tracker.expense.planner.databinding.ViewCalculatorBinding
import saving.tracker.expense.planner.ui.activity.AddMoneyActivity
import saving.tracker.expense.planner.ui.activity.DetailItemActivity
import saving.tracker.expense.planner.ui.activity.ExpenseActivity
import saving.tracker.expense.planner.ui.activity.IncomeActivity
import saving.tracker.expense.planner.ui.activity.MainActivity
import saving.tracker.expense.planner.ui.activity.TypePeriod
import saving.tracker.expense.planner.ui.fragment.HomeFragment

/** The money jobs from the main screen: add, see on Home, find in the lists, edit, delete. */
@RunWith(RobolectricTestRunner::class)
class MoneyJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** A row of money_transaction: amount, category, type, note and the day of month. */
    data class Row(val amount: String, val category: Int, val type: Int, val note: String?, val day: Int)

    @Before
    fun freshData() {
        // Clears the static instance field that getDatabase caches. The next getDatabase then
        // opens a new database on the deleted file instead of reusing one from an earlier test, so
        // this must come before deleteDatabase.
        MoneyManagerDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        app.deleteDatabase("money_manager_database")
        // The currency is chosen on the first run, before the main screen opens.
        AppPreferences.setCurrency("USD")
        // The range runs from the first of this month at 00:00:00.000 to the last millisecond of
        // the month. In March, for example, start is March 1 at midnight; adding a month gives
        // April 1 at midnight, and taking off 1 ms gives March 31 23:59:59.999.
        val month = Calendar.getInstance()
        month.set(Calendar.DAY_OF_MONTH, 1)
        month.set(Calendar.HOUR_OF_DAY, 0); month.set(Calendar.MINUTE, 0); month.set(Calendar.SECOND, 0); month.set(Calendar.MILLISECOND, 0)
        DateRange.start = month.time
        month.add(Calendar.MONTH, 1); month.add(Calendar.MILLISECOND, -1)
        DateRange.end = month.time
    }

    /**
     * Up to 300 rounds, each running the main looper's due tasks, checking, then sleeping 20 ms of
     * real time so background threads can finish. That is roughly six seconds before failing. This
     * member version takes precedence over the file-level waitFor inside this class, and it does
     * not advance the looper clock.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /**
     * Rows come in id order, so in insertion order. Amount is read as text, for example "15.00".
     * The stored time in milliseconds is reduced to its day of month in the default time zone.
     */
    private fun rows(): List<Row> {
        val cursor = MoneyManagerDatabase.getDatabase(app).openHelper.readableDatabase
            .query("SELECT amount, category, type, note, time FROM money_transaction ORDER BY id")
        val list = ArrayList<Row>()
        while (cursor.moveToNext()) {
            val day = Calendar.getInstance().apply { timeInMillis = cursor.getLong(4) }.get(Calendar.DAY_OF_MONTH)
            list.add(Row(cursor.getString(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3), day))
        }
        cursor.close()
        return list
    }

    /**
     * Checks the intent names the expected screen before building it, so a wrong navigation fails
     * here with both class names shown. setup() takes the activity through create, start and
     * resume.
     */
    private fun <T : FragmentActivity> open(cls: Class<T>, intent: Intent): T {
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Running the looper after the tap lets the click's posted work, such as fragment commits and
     * started screens, take effect before the next step.
     */
    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Maps one character to its calculator button; any character not listed, '=' included, presses
     * equal.
     */
    private fun key(keys: ViewCalculatorBinding, c: Char): View = when (c) {
        '0' -> keys.zero; '1' -> keys.one; '2' -> keys.two; '3' -> keys.three; '4' -> keys.four
        '5' -> keys.five; '6' -> keys.six; '7' -> keys.seven; '8' -> keys.eight; '9' -> keys.nine
        '.' -> keys.dot; '+' -> keys.add; '-' -> keys.sub; '×' -> keys.mul; '÷' -> keys.div
        else -> keys.equal
    }

    /**
     * month is 0-based, as Calendar uses it, and the year is always the current one. The date
     * picker must be the latest dialog shown, or the cast fails.
     */
    private fun pickDate(day: Int, month: Int = Calendar.getInstance().get(Calendar.MONTH)) {
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(Calendar.getInstance().get(Calendar.YEAR), month, day)
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    /**
     * Runs the looper first because a shown DialogFragment is added by a pending transaction. A
     * missing tag or a wrong type fails the cast.
     */
    private inline fun <reified D : DialogFragment> dialog(activity: FragmentActivity, tag: String): D {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag(tag) as D
    }

    /** Taps the row at position of a dialog's list, laying the list out first. */
    private fun tapRow(list: RecyclerView, position: Int) {
        // Without a measure and layout pass the RecyclerView holds no view holders, so
        // findViewHolderForAdapterPosition would return null. The fixed 1000×2000 area must be
        // large enough to lay out the row at position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        // The click goes to the row's R.id.item child rather than the row view itself.
        click(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.item))
    }

    /** Fills in the add screen: calculator keys, a category tile or one from the list, a day, a note; then saves. */
    private fun fillAndSave(add: AddMoneyActivity, keys: String, tile: Int, day: Int, note: String) {
        val b = add.binding!!
        keys.forEach { click(key(b.calculator, it)) }
        // 1 and 2 are the two tiles on the screen; any other value opens the category dialog and
        // taps that list position. For example, tile 4 on the income screen is saved as category
        // 105 in the first test.
        when (tile) {
            1 -> click(b.category1.root)
            2 -> click(b.category2.root)
            else -> {
                click(b.btnCategory.root)
                val picker = dialog<BindingDialogFragment<*>>(add, "CategoryDialog")
                tapRow(picker.binding.root.findViewById(R.id.rvCategory), tile)
                click(picker.binding.root.findViewById(R.id.btnSave))
            }
        }
        // The day is picked within the current month and year before the note is set and Save is
        // tapped.
        click(b.btnDate)
        pickDate(day)
        b.noteInput.setText(note)
        click(b.btnSave)
        // The add screen finishes once it has saved, so isFinishing marks the write as done.
        waitFor("the row to be saved") { add.isFinishing }
    }

    /** From the main screen: "+" adds an expense; Home's income total opens the income list, whose "+" adds an income. */
    private fun addExpenseAndIncome(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(main.binding!!.btnAdd)
        val addExpense = open(AddMoneyActivity::class.java, nextStarted(main))
        // "12+3=" works out to 15. With tile 2 and day 1 this is saved as Row("15.00", 2, 0,
        // "lunch", 1).
        fillAndSave(addExpense, "12+3=", 2, 1, "lunch")

        // Home is the fragment the main screen shows, found among its fragments.
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        click(home.binding!!.btnIncome)
        val incomes = open(IncomeActivity::class.java, nextStarted(main))
        click(incomes.binding!!.btnAdd)
        val addIncome = open(AddMoneyActivity::class.java, nextStarted(incomes))
        // "250.5=" is saved with two decimals, as 250.50.
        fillAndSave(addIncome, "250.5=", 4, 1, "May pay")
        return main
    }

    @Test
    fun addsAnExpenseAndAnIncomeWithTheCalculatorCategoryAndDate() {
        addExpenseAndIncome()
        // Type 0 is the expense and 1 the income; both amounts carry two decimals.
        assertEquals(listOf(Row("15.00", 2, 0, "lunch", 1), Row("250.50", 105, 1, "May pay", 1)), rows())
    }

    @Test
    fun homeTabShowsTheMonthsTransactionsAndTotals() {
        val main = addExpenseAndIncome()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        // Both rows fall within the month's DateRange set in freshData, so Home lists both.
        waitFor("the month's list") { home.adapterTransaction.itemCount == 2 }
        val b = home.binding!!
        // endsWith checks only the number, not the currency text before it. The balance is 250.50
        // - 15.00 = 235.50.
        assertTrue(b.tvTotalExpense.text.endsWith("15.00"))
        assertTrue(b.tvTotalIncome.text.endsWith("250.50"))
        assertTrue(b.tvBalance.text.endsWith("235.50"))
        assertEquals(View.GONE, b.emptyStateView.visibility)
    }

    @Test
    fun expenseListFindsBySearchCategoryAndMonth() {
        val main = addExpenseAndIncome()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        click(home.binding!!.btnExpense)
        val list = open(ExpenseActivity::class.java, nextStarted(main))
        val b = list.binding!!
        waitFor("the expenses") { b.rvExpense.adapter!!.itemCount == 1 }
        assertTrue(b.totalExpense.text.endsWith("15.00"))

        // "LUN" matches the note "lunch", so search is expected to ignore case.
        b.tvSearch.setText("LUN")
        assertEquals(1, b.rvExpense.adapter!!.itemCount)
        b.tvSearch.setText("dinner")
        assertEquals(0, b.rvExpense.adapter!!.itemCount)
        // The search is cleared so the category filter below is judged on its own.
        b.tvSearch.setText("")

        click(b.btnFilter)
        val filter = dialog<BindingDialogFragment<*>>(list, "CategoryDialog")
        // Position 0 is not the expense's category 2, so filtering on it leaves nothing and the
        // empty view shows.
        tapRow(filter.binding.root.findViewById(R.id.rvCategory), 0)
        click(filter.binding.root.findViewById(R.id.btnSave))
        assertEquals(0, b.rvExpense.adapter!!.itemCount)
        assertEquals(View.VISIBLE, b.viewEmpty.visibility)

        click(b.btnMonth)
        // (month + 11) % 12 gives the previous month's index: March (2) gives 1, January (0) gives
        // 11.
        pickDate(1, (Calendar.getInstance().get(Calendar.MONTH) + 11) % 12)
        waitFor("last month's empty list") { b.rvExpense.visibility == View.GONE }
        // The reference is the 1st of this month at the current time of day. A start in the
        // previous month lies before it.
        assertTrue(DateRange.start.before(Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }.time))
    }

    @Test
    fun incomeListFindsBySearchAndCategory() {
        val main = addExpenseAndIncome()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        click(home.binding!!.btnIncome)
        val list = open(IncomeActivity::class.java, nextStarted(main))
        val b = list.binding!!
        waitFor("the incomes") { b.rvIncome.adapter!!.itemCount == 1 }
        // The income's note is "May pay", so this match has to come from something other than the
        // note.
        b.tvSearch.setText("other income")
        assertEquals(1, b.rvIncome.adapter!!.itemCount)
        tapRow(b.rvIncome, 0)
        // Tapping the row opens the detail screen titled as an income.
        assertEquals(app.getString(R.string.income), open(DetailItemActivity::class.java, nextStarted(list)).binding!!.title.text.toString())
        click(b.btnFilter)
        val filter = dialog<BindingDialogFragment<*>>(list, "CategoryDialog")
        tapRow(filter.binding.root.findViewById(R.id.rvCategory), 0)
        click(filter.binding.root.findViewById(R.id.btnSave))
        assertEquals(0, b.rvIncome.adapter!!.itemCount)
    }

    /** Opens the one expense from the expense list. */
    private fun openExpense(): DetailItemActivity {
        val main = addExpenseAndIncome()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        click(home.binding!!.btnExpense)
        val list = open(ExpenseActivity::class.java, nextStarted(main))
        waitFor("the expenses") { list.binding!!.rvExpense.adapter!!.itemCount == 1 }
        tapRow(list.binding!!.rvExpense, 0)
        return open(DetailItemActivity::class.java, nextStarted(list))
    }

    @Test
    fun editsATransaction() {
        val detail = openExpense()
        val b = detail.binding!!
        // clean empties the calculator so "40=" replaces 15 rather than appending to it.
        click(b.viewCalculator.clean)
        "40=".forEach { click(key(b.viewCalculator, it)) }
        // Tapping the amount shows the calculator panel again.
        click(b.viewMoney)
        assertEquals(View.VISIBLE, b.contentCalculator.visibility)
        b.tvNote.setText("dinner")
        click(b.btnEdit)
        waitFor("the update") { detail.isFinishing }
        // Only amount and note change; category 2 and day 1 are kept.
        assertEquals(Row("40.00", 2, 0, "dinner", 1), rows().first())
    }

    @Test
    fun deletesATransactionOnceConfirmed() {
        val detail = openExpense()
        click(detail.binding!!.btnDel)
        val confirm = dialog<BindingDialogFragment<*>>(detail, "DeleteFragment")
        click(confirm.binding.root.findViewById(R.id.btnDelete))
        waitFor("the delete") { detail.isFinishing }
        // After the delete only the income, type 1, is left.
        assertEquals(listOf(1), rows().map { it.type })
    }

    @Test
    fun aTransactionOfACategoryNotListedStillOpens() {
        // 999 is not among the categories the lists show. The detail screen still opens, with its
        // title taken from the "source" extra.
        val unlisted = Transaction(amount = BigDecimal("5"), category = 999)
        val intent = Intent(app, DetailItemActivity::class.java).putExtra("transaction", unlisted).putExtra("source", "expense")
        val detail = Robolectric.buildActivity(DetailItemActivity::class.java, intent).setup().get()
        assertEquals(app.getString(R.string.expense), detail.binding!!.title.text.toString())
    }

    @Test
    fun anEmptyAmountIsNotSaved() {
        // A category is chosen but no amount is typed. Saving then shows the amount error, keeps
        // the screen open and writes no row.
        val add = Robolectric.buildActivity(AddMoneyActivity::class.java, Intent().putExtra("income", false)).setup().get()
        click(add.binding!!.category1.root)
        click(add.binding!!.btnSave)
        assertEquals(app.getString(R.string.amount_error), ShadowToast.getTextOfLatestToast())
        assertFalse(add.isFinishing)
        assertEquals(emptyList<Row>(), rows())
    }

    @Test
    fun mainScreenRenewsAnExpiredRepeatingBudgetOnce() {
        // Inserts run on a joined thread because Room refuses database work on the main thread by
        // default. Two monthly category-3 budgets, three and two months back, have both run out.
        val dao = MoneyManagerDatabase.getDatabase(app).getMoneyDao()
        for (monthsAgo in listOf(3, 2)) {
            val from = Calendar.getInstance().apply { add(Calendar.MONTH, -monthsAgo); set(Calendar.DAY_OF_MONTH, 1) }
            val to = (from.clone() as Calendar).apply { add(Calendar.MONTH, 1) }
            val budget = Budget(category = 3, amount = BigDecimal("300"), period = TypePeriod.MONTH.days, timeFrom = from.time, timeTo = to.time, repeat = true)
            Thread { dao.insertBudget(budget) }.apply { start(); join() }
        }
        // A weekly one renews for the week begun on Monday, a Sunday included.
        val twoWeeksAgo = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -14) }
        // Starts two weeks ago and ends one week ago, so it has also run out.
        val weekly = Budget(category = 4, amount = BigDecimal("50"), period = TypePeriod.WEEK.days, timeFrom = twoWeeksAgo.time, timeTo = (twoWeeksAgo.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 7) }.time, repeat = true)
        Thread { dao.insertBudget(weekly) }.apply { start(); join() }
        // Starting the main screen is what renews the expired repeating budgets.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val now = System.currentTimeMillis()
        // A budget counts as current when it repeats and now lies in [time_from, time_to). The
        // times are compared as milliseconds.
        val current = "SELECT count(*) FROM budget WHERE category = 3 AND repeat = 1 AND time_from <= $now AND time_to > $now"
        waitFor("the renewed budgets") { count(current) > 0 && count(current.replace("category = 3", "category = 4")) > 0 }
        // The extra real-time wait gives any second renewal a chance to appear. Two expired
        // category-3 budgets must yield exactly one current budget.
        Thread.sleep(200)
        assertEquals(1, count(current))
    }

    /**
     * Returns the first column of the first row; use closes the cursor.
     */
    private fun count(sql: String): Int =
        MoneyManagerDatabase.getDatabase(app).openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun calculatorWorksOutTheAmount() {
        // The last two arguments are the texts put into expression on an overflow and on a
        // malformed sum. In "2+3×4-10%", 10% is taken as 0.1: 2 + 12 - 0.1 = 13.9. 99999×99999×2 =
        // 19,999,600,002 counts as too big, and dividing by zero counts as malformed.
        val calc = DetailItemViewModel()
        calc.validate("2+3×4-10%", true, "big", "format")
        assertEquals("13.9", calc.result.value)
        calc.validate("99999×99999×2", true, "big", "format")
        assertEquals("big", calc.expression.value)
        calc.validate("5÷0", true, "big", "format")
        assertEquals("format", calc.expression.value)
    }
}
