/*
 * Suspending extension shortcuts on MoneyManagerRepository. They hand budgets, loans, calculation
 * histories and chat messages to its insert overloads, change a chat's text, or delete a chat
 * group. Callers such as SavingCalculatorActivity launch them inside a coroutine.
 */
package saving.tracker.expense.planner.data.local

import app.model.ChatMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import saving.tracker.expense.planner.data.local.entities.Budget
import saving.tracker.expense.planner.data.local.entities.BusinessLoan
import saving.tracker.expense.planner.data.local.entities.CarLoan
import saving.tracker.expense.planner.data.local.entities.HistoryMoneyManager
import saving.tracker.expense.planner.data.local.entities.HistorySaving
import saving.tracker.expense.planner.data.local.entities.PersonalLoan

// The suspending writes; each runs on IO.
suspend fun MoneyManagerRepository.insertBudget(budget: Budget) = insert(budget)
/**
 * The insert overload is chosen by the declared type of the argument.
 */
suspend fun MoneyManagerRepository.insertPersonalLoan(loan: PersonalLoan) = insert(loan)
suspend fun MoneyManagerRepository.insertCarLoan(loan: CarLoan) = insert(loan)
suspend fun MoneyManagerRepository.insertBusinessLoan(loan: BusinessLoan) = insert(loan)
suspend fun MoneyManagerRepository.insertHistoryMoneyManager(history: HistoryMoneyManager) = insert(history)
suspend fun MoneyManagerRepository.insertHistorySaving(history: HistorySaving) = insert(history)
suspend fun MoneyManagerRepository.insertChat(chat: ChatMessage) = insert(chat)
/**
 * A null text is passed on to updateChat unchanged.
 */
suspend fun MoneyManagerRepository.updateChatContent(id: Int, text: String?) = updateChat(id, text)
/**
 * Unlike the lines above, this one calls the DAO directly and switches to the IO dispatcher
 * itself, so it may be called from the main thread.
 */
suspend fun MoneyManagerRepository.deleteByGroupId(groupId: String) = withContext(Dispatchers.IO) { dao.deleteByGroupId(groupId) }
