package saving.tracker.expense.planner.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import saving.tracker.expense.planner.model.MsgJson

/**
 * Streams the assistant's reply to the given conversation, one text chunk per value.
 */
class ChatViewModel : ViewModel() {
    /**
     * The flow is cold: each collector runs streamMessages again with the same questions.
     */
    fun requestReply(questions: List<MsgJson>): Flow<String> = channelFlow { streamMessages(questions) }
}
