/*
 * Adds a ChatMessage overload of insert, run through the dao on the IO dispatcher.
 */
package saving.tracker.expense.planner.data.local

import app.model.ChatMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MoneyManagerRepository.insert(chatModel: ChatMessage) {
    withContext(Dispatchers.IO) {
        dao.insertChat(chatModel)
    }
}
