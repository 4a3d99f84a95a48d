/*
 * Adds a Budget overload of insert, handing it to the dao's budget insert on the IO dispatcher.
 */
package saving.tracker.expense.planner.data.local

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import saving.tracker.expense.planner.data.local.entities.Budget

suspend fun MoneyManagerRepository.insert(budget: Budget) {
    withContext(Dispatchers.IO) {
        dao.insertBudget(budget)
    }
}
