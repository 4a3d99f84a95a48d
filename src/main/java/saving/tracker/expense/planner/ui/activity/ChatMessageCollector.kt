package saving.tracker.expense.planner.ui.activity

import androidx.lifecycle.lifecycleScope
import app.model.ChatMessage
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import saving.tracker.expense.planner.data.local.insertChat
import saving.tracker.expense.planner.data.local.updateChatContent

class ChatMessageCollector(
    private val upstream: FlowCollector<Unit>,
    private val activity: ChatActivity
) : FlowCollector<String> {

    override suspend fun emit(value: String) {

        // This exact sentinel string shows the error dialog instead of a chat message, and nothing
        // is added to the message list.
        if (value == "error...error..error..error") {

            val dialog = ErrorDialogFragment()
            dialog.show(activity.supportFragmentManager, "ErrorDialog")

        } else if (value.isNotEmpty()) {

            // An empty pendingInput marks the first chunk of a reply, so a new message is
            // appended. Later chunks extend that same last message.
            if (activity.pendingInput.isEmpty()) {

                activity.pendingInput += value

                activity.messages.add(

                    ChatMessage(
                        activity.pendingInput,
                        activity.groupId,
                        0
                    )
                )

                activity.messages.last().text = activity.pendingInput

                // Persisting runs on the activity's lifecycleScope, so it is cancelled if the
                // activity is destroyed before it finishes.
                activity.lifecycleScope.launch {
                    persistMessage(activity)
                }

                activity.mAdapter.updateChats(activity.messages)

            } else {

                activity.pendingInput += value

                activity.messages.last().text = activity.pendingInput

                // The stored row is updated only once the reply has its row id.
                if (activity.messages.last().id != 0) {
                    activity.lifecycleScope.launch {
                        notifyReply(activity)
                    }
                }

                activity.mAdapter.updateChats(activity.messages)
            }
        }

        // Upstream receives Unit for every value, including empty strings and the error sentinel.
        upstream.emit(Unit)
    }
}

// Stores the reply's first chunk and copies the new row id back, so later chunks and the
// completion step update this stored row instead of inserting new ones. The text that streamed in
// meanwhile (maybe the whole reply) is then written to the row.
suspend fun persistMessage(activity: ChatActivity) {
    activity.moneyManagerRepository.insertChat(ChatMessage(activity.pendingInput, activity.groupId, 0))
    activity.messages.last().id = activity.moneyManagerRepository.chatDao.getLastChatId().first().toInt()
    notifyReply(activity)
}

// Writes the whole text so far, not just the last chunk, to the reply's row.
suspend fun notifyReply(activity: ChatActivity) {
    activity.moneyManagerRepository.updateChatContent(activity.messages.last().id, activity.pendingInput)
}
