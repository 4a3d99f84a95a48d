/*
 * Adds a HistoryMoneyManager overload of insert, which Kotlin picks from the other insert
 * overloads by argument type.
 */
package saving.tracker.expense.planner.data.local

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import saving.tracker.expense.planner.data.local.entities.HistoryMoneyManager

suspend fun MoneyManagerRepository.insert(historyLoan: HistoryMoneyManager) {
    // The dao write runs on the IO dispatcher.
    withContext(Dispatchers.IO) {
        dao.insertHistoryMoneyManager(historyLoan)
    }
}
