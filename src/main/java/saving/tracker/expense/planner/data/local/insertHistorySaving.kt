/*
 * Adds a HistorySaving overload of insert, suspending the caller until the dao insert finishes on
 * the IO dispatcher.
 */
package saving.tracker.expense.planner.data.local

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import saving.tracker.expense.planner.data.local.entities.HistorySaving

suspend fun MoneyManagerRepository.insert(historySaving: HistorySaving) {
    withContext(Dispatchers.IO) {
        dao.insertHistorySaving(historySaving)
    }
}
