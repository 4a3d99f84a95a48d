/*
 * Exercises the repository over a real Room database under Robolectric: transactions, daily
 * summaries, budgets, loans with their histories, and chat groups. Each test reopens the database
 * through `open`, which clears the static singleton first so ids restart at 1. Flows are read with
 * `first()` as snapshots. LiveData is read with `await`, which observes it and pumps the main
 * looper until a value arrives.
 */
package saving.tracker.expense.planner

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.RuntimeEnvironment
import app.model.ChatMessage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import saving.tracker.expense.planner.data.local.*
import saving.tracker.expense.planner.data.local.entities.*
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date

/**
 * Runs with the plain `Application`, so no app startup code runs around the data layer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {
    private lateinit var repo: MoneyManagerRepository

    private fun open(): MoneyManagerRepository {
        // Clearing the singleton makes `getDatabase` build a new instance. In the loans test this
        // reopens the same file after its connection was closed.
        MoneyManagerDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        return MoneyManagerRepository(MoneyManagerDatabase.getDatabase(RuntimeEnvironment.getApplication()))
    }

    @Before fun setUp() { repo = open() }

    /**
     * Returns a day of the month in the fixed month set here, at the given hour, with milliseconds
     * zeroed so stored and expected dates compare equal.
     */
    private fun day(d: Int, hour: Int = 12): Date =
        Calendar.getInstance().apply { set(2026, Calendar.MARCH, d, hour, 0, 0); set(Calendar.MILLISECOND, 0) }.time

    /**
     * LiveData from Room only queries while observed, so an empty forever-observer starts it. It
     * then polls up to 200 times with main-looper idles, and fails if no value arrives.
     */
    private fun <T> LiveData<T>.await(): T {
        observeForever { }
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); value?.let { return it }; Thread.sleep(10) }
        error("no value")
    }

    /**
     * Ids 1 to 4 follow insert order. The expenses (type 0) are 1, 2 and 4, listed newest date
     * first: 4, 2, 1. In category 1 they are 4 and 1. Category 9 holds only the income row, so its
     * expense list is empty.
     */
    @Test fun transactionsByTypeCategoryRangeUpdateAndDelete() = runBlocking {
        repo.insertTransaction(Transaction(0, BigDecimal("12.50"), 1, day(2), null, 0))
        repo.insertTransaction(Transaction(0, BigDecimal("30"), 2, day(3), "bus", 0))
        repo.insertTransaction(Transaction(0, BigDecimal("500"), 9, day(3), "pay", 1))
        repo.insertTransaction(Transaction(0, BigDecimal("7"), 1, day(20), "late", 0))
        val live = repo.observeTransactionsByType(0)
        val expenses = live.await()
        assertEquals(listOf(4, 2, 1), expenses.map { it.id })
        assertEquals(Transaction(1, BigDecimal("12.50"), 1, day(2), null, 0), expenses.last())
        assertEquals(listOf(4, 1), repo.observeExpensesByCategory(1).first().map { it.id })
        assertEquals(emptyList<Transaction>(), repo.observeExpensesByCategory(9).first())
        // Between day 2 and day 3 the expenses are ids 2 and 1. Over the whole month, the only
        // income is id 3.
        assertEquals(listOf(2, 1), repo.getTransactionsBetween(day(2), day(3), 0).await().map { it.id })
        assertEquals(listOf(3), repo.getTransactionsBetween(day(1), day(31), 1).await().map { it.id })

        // The observed list follows the writes: the edit keeps the type, the delete drops the row.
        repo.updateTransaction(Transaction(2, BigDecimal("31.5"), 3, day(4), "taxi", 1))
        // The delete goes straight to the DAO, so it is run on the IO dispatcher.
        withContext(Dispatchers.IO) { repo.dao.deleteTransaction(4) }
        val edited = listOf(Transaction(2, BigDecimal("31.5"), 3, day(4), "taxi", 0), expenses.last())
        // Polls until the observed list matches, because LiveData updates after the writes.
        repeat(200) { if (live.value != edited) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertEquals(edited, live.value)
    }

    @Test fun dailySummaryGroupsByDayWithBalance() = runBlocking {
        // An empty table gives an empty summary, not a row of zeros.
        assertEquals(0, repo.observeDailySummary(day(1), day(31)).await().size)
        repo.insertTransaction(Transaction(0, BigDecimal("500"), 9, day(5, 11), "", 1))
        repo.insertTransaction(Transaction(0, BigDecimal("200.5"), 1, day(5, 13), "", 0))
        repo.insertTransaction(Transaction(0, BigDecimal("40"), 1, day(7), "", 0))
        repo.insertTransaction(Transaction(0, BigDecimal("99"), 1, day(25), "", 0))
        val rows = repo.observeDailySummary(day(1), day(10)).await()
        // Day 5 has 500 income and 200.5 expense, so its balance is 299.5. Day 7 has only 40
        // expense, so its balance is -40. Day 25 falls outside the range. Days come as two-digit
        // strings, newest first.
        assertEquals(listOf("07", "05"), rows.map { it.transactionDate })
        assertEquals(listOf(0.0, 500.0), rows.map { it.totalIncome })
        assertEquals(listOf(40.0, 200.5), rows.map { it.totalExpense })
        assertEquals(listOf(-40.0, 299.5), rows.map { it.balance })
    }

    @Test fun budgetsByPeriodCurrentRepeatAndRefresh() = runBlocking {
        val now = System.currentTimeMillis()
        // Budget 1 runs from a second ago until a day from now, so it is the only current one. The
        // other two ended a second ago.
        val running = Budget(0, 1, BigDecimal("100.00"), BigDecimal("2.5"), 30, "food", Date(now - 1000), Date(now + 86400000), true, Date(now - 5))
        repo.insertBudget(running)
        repo.insertBudget(Budget(0, 2, BigDecimal("50"), BigDecimal.ZERO, 7, null, Date(now - 9000000), Date(now - 1000), true, Date(now - 4)))
        repo.insertBudget(Budget(0, 3, BigDecimal("80"), BigDecimal.ZERO, 30, "", Date(now - 9000000), Date(now - 1000), false, Date(now - 3)))
        // Inserts give ids 1, 2 and 3. The full list comes back newest-first, and the last entry
        // equals the inserted budget with its assigned id.
        assertEquals(listOf(3, 2, 1), repo.observeBudgets().first().map { it.id })
        assertEquals(running.copy(id = 1), repo.observeBudgets().first().last())
        assertEquals(listOf(1, 3), repo.observeBudgetsByPeriod(30).first().map { it.id }.sorted())
        assertEquals(listOf(2), repo.observeBudgetsByPeriod(7).first().map { it.id })
        assertEquals(listOf(1), repo.currentBudgets().first().map { it.id })
        // The two budgets created with `true` in the boolean slot, ids 1 and 2, are returned. The
        // list is sorted because the query order is not checked.
        assertEquals(listOf(1, 2), repo.getRepeatBudgets(1).first().map { it.id }.sorted())
    }

    @Test fun loansHistoriesAndEmptyTables() = runBlocking {
        // Empty tables give null for the latest id and for a missing loan, and empty lists for the
        // histories.
        assertNull(repo.getLatestBusinessLoanId().first())
        assertNull(repo.getCarLoanByIdFlow(1).first())
        assertEquals(0, repo.listLoanHistory().first().size)
        assertEquals(0, repo.listHistorySaving().first().size)
        repo.insertPersonalLoan(PersonalLoan(amount = 1000.0, interestRate = 5.5f, timeStart = "01/2026", loanTerm = 2, termTime = "years", currency = "USD"))
        repo.insertPersonalLoan(PersonalLoan(amount = 2000.0, loanTerm = 6, termTime = "months", currency = "EUR"))
        repo.insertCarLoan(CarLoan(amount = 9000.0, loanTerm = 3, termTime = "years", currency = "INR"))
        repo.insertBusinessLoan(BusinessLoan(amount = 50000.0, timeStart = "Monthly", loanTerm = 4, termTime = "years"))
        // Two personal loans make the latest id 2. The car and business tables each have one row,
        // so their latest id is 1.
        assertEquals(2L, repo.getLatestPersonalLoanId().first())
        assertEquals(1L, repo.getLatestCarLoanId().first())
        assertEquals(1L, repo.getLatestBusinessLoanId().first())
        val first = repo.getPersonalLoanByIdFlow(1).first()
        assertEquals(listOf(1000.0, 5.5f, "01/2026", 2, "years", "USD"), listOf(first.amount, first.interestRate, first.timeStart, first.loanTerm, first.termTime, first.currency))
        assertEquals("Monthly", repo.getBusinessLoanByIdFlow(1).first().timeStart)
        assertEquals(9000.0, repo.getCarLoanByIdFlow(1).first().amount, 0.0)
        repo.insertHistoryMoneyManager(HistoryMoneyManager(idSub = 2, amount = 2000.0, loanTerm = 6, termTime = "months", currency = "EUR", typeLoan = 0, timeCreate = Date(1000)))
        repo.insertHistoryMoneyManager(HistoryMoneyManager(idSub = 1, amount = 50000.0, typeLoan = 2, timeCreate = Date(2000)))
        // Loan history comes back newest `timeCreate` first. The entry at 2000 (typeLoan 2, idSub
        // 1) precedes the entry at 1000 (typeLoan 0, idSub 2).
        assertEquals(listOf(2 to 1, 0 to 2), repo.listLoanHistory().first().map { it.typeLoan to it.idSub })
        repo.insertHistorySaving(HistorySaving(initial_deposit = 300.0, currency = "USD", interestRate = 4f, period = 12, termTime = "months", timeStart = "03/2026"))
        assertEquals(HistorySaving(1, 300.0, "USD", 4f, 12, "months", "03/2026"), repo.listHistorySaving().first().single())
        // The rows outlive the connection: the database opens again with the same schema.
        repo.dao.database.close()
        // `open` builds a fresh database over the same file, and both history rows must still be
        // there.
        assertEquals(2, open().listLoanHistory().first().size)
    }

    @Test fun chatGroupsUpdateAndDeleteGroup() = runBlocking {
        repo.insertChat(ChatMessage(0, "hi", "A", 1, Date(1000)))
        repo.insertChat(ChatMessage(0, "hel", "A", 0, Date(2000)))
        // After two inserts the last id is 2, the reply row. It is then rewritten in place from
        // "hel" to "hello".
        val replyId = repo.chatDao.lastChatId.first()!!.toInt()
        repo.updateChatContent(replyId, "hello")
        repo.insertChat(ChatMessage(0, "q", "B", 1, Date(3000)))
        repo.insertChat(ChatMessage(0, "a", "B", 0, Date(4000)))
        assertEquals(listOf("hi", "hello"), repo.observeChatByGroup("A").first().map { it.text })
        // Group listing gives each group's latest message, newest first: id 4 from B, then id 2
        // from A with its edited text.
        assertEquals(listOf(ChatMessage(4, "a", "B", 0, Date(4000)), ChatMessage(2, "hello", "A", 0, Date(2000))), repo.observeChatGroups().first())
        repo.deleteByGroupId("A")
        assertEquals(0, repo.observeChatByGroup("A").first().size)
        assertEquals(listOf("B"), repo.observeChatGroups().first().map { it.groupId })
    }
}
