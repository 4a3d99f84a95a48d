package saving.tracker.expense.planner.ui.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import wf.ChatMessage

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
                        text = activity.pendingInput,
                        groupId = activity.groupId,
                        sender = 0
                    )
                )

                activity.messages.last().text = activity.pendingInput

                // Persisting runs on the activity's lifecycleScope, so it is cancelled if the
                // activity is destroyed before it finishes.
                activity.lifecycleScope.launch {
                    persistMessage(activity)
                }

                activity.mAdapter.updateMessages(activity.messages)

            } else {

                activity.pendingInput += value

                activity.messages.last().text = activity.pendingInput

                // The notification only fires when the last message's sender is not 0.
                if (activity.messages.last().sender != 0) {
                    activity.lifecycleScope.launch {
                        notifyReply(activity)
                    }
                }

                activity.mAdapter.updateMessages(activity.messages)
            }
        }

        // Upstream receives Unit for every value, including empty strings and the error sentinel.
        upstream.emit(Unit)
    }
}
