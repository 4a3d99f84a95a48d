/*
 * Adds a CarLoan overload of insert, running the dao's car-loan insert on the IO dispatcher.
 */
package saving.tracker.expense.planner.data.local

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import saving.tracker.expense.planner.data.local.entities.CarLoan

suspend fun MoneyManagerRepository.insert(carLoan: CarLoan) {
    withContext(Dispatchers.IO) {
        dao.insertCarLoan(carLoan)
    }
}
