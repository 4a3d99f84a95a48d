/*
 * Adds a PersonalLoan overload of insert; the blocking dao call is moved onto the IO dispatcher.
 */
package saving.tracker.expense.planner.data.local

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import saving.tracker.expense.planner.data.local.entities.PersonalLoan

suspend fun MoneyManagerRepository.insert(personalLoan: PersonalLoan) {
    withContext(Dispatchers.IO) {
        dao.insertPersonalLoan(personalLoan)
    }
}
