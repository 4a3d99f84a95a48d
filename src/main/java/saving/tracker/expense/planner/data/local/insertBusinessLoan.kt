/*
 * Adds a BusinessLoan overload of insert; the caller suspends while the dao write runs on the IO
 * dispatcher.
 */
package saving.tracker.expense.planner.data.local

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import saving.tracker.expense.planner.data.local.entities.BusinessLoan

suspend fun MoneyManagerRepository.insert(businessLoan: BusinessLoan) {
    withContext(Dispatchers.IO) {
        dao.insertBusinessLoan(businessLoan)
    }
}
