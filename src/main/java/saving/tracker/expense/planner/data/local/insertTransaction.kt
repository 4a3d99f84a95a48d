/*
 * Inserts a Transaction through the dao on the IO dispatcher, named separately instead of as
 * another insert overload.
 */
package saving.tracker.expense.planner.data.local

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import saving.tracker.expense.planner.data.local.entities.Transaction

suspend fun MoneyManagerRepository.insertTransaction(transaction: Transaction) {
    withContext(Dispatchers.IO) {
        dao.insertTransaction(transaction)
    }
}
