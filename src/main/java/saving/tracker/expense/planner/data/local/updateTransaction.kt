/*
 * Saves an edited Transaction through the dao on the IO dispatcher.
 */
package saving.tracker.expense.planner.data.local

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import saving.tracker.expense.planner.data.local.entities.Transaction

suspend fun MoneyManagerRepository.updateTransaction(transaction: Transaction) {
    withContext(Dispatchers.IO) {
        // Only these five fields reach the dao; any other Transaction field is not passed.
        dao.updateTransaction(
            transaction.id,
            transaction.amount,
            transaction.category,
            transaction.time,
            transaction.note
        )
    }
}
