package saving.tracker.expense.planner.data.local

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Passes text through as given, null included, for the chat row with this id.
 */
suspend fun MoneyManagerRepository.updateChat(id: Int, text: String?) {
    withContext(Dispatchers.IO) {
        dao.updateChat(id, text)
    }
}
