package saving.tracker.expense.planner.data.local

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** One chat write at a time, in the order they are asked for: a streamed answer's last text lands last. */
private val chatWrites = Dispatchers.IO.limitedParallelism(1)

/**
 * Passes text through as given, null included, for the chat row with this id.
 */
suspend fun MoneyManagerRepository.updateChat(id: Int, text: String?) {
    withContext(chatWrites) {
        dao.updateChat(id, text)
    }
}
