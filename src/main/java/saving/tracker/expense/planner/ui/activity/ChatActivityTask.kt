/*
 * Runs one UI-thread action for ChatActivity, picked by mode; callers post it with runOnUiThread.
 * Mode 0 refreshes the list and reveals it only when there are messages. Mode 1 also brings back
 * the empty view when there are none. Mode 2 focuses the input and asks for the keyboard, and any
 * other mode scrolls to the last item. ChatGroupReload reloads the group's messages off the UI
 * thread and then posts mode 1.
 */
package saving.tracker.expense.planner.ui.activity

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.flow.first

class ChatActivityTask(val activity: ChatActivity, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                activity.mAdapter.updateChats(activity.messages)
                // An empty list leaves the visibility as it was, so the empty view is never shown
                // again from this mode.
                if (activity.messages.isNotEmpty()) {
                    activity.binding!!.rvChat.visibility = View.VISIBLE
                    activity.binding!!.viewFirst.visibility = View.GONE
                }
            }

            1 -> {
                activity.mAdapter.updateChats(activity.messages)
                if (activity.messages.isNotEmpty()) {
                    activity.binding!!.rvChat.visibility = View.VISIBLE
                    activity.binding!!.viewFirst.visibility = View.GONE
                } else {
                    activity.binding!!.rvChat.visibility = View.GONE
                    activity.binding!!.viewFirst.visibility = View.VISIBLE
                }
            }

            2 -> {
                activity.binding!!.inputView.requestFocus()
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(activity.binding!!.inputView, InputMethodManager.SHOW_IMPLICIT)
            }

            else -> {
                // A null binding means the activity was destroyed, so the scroll is skipped
                // instead of throwing.
                val current = activity.binding
                if (current != null) {
                    val itemCount = activity.mAdapter.itemCount
                    // With no items the position passed is -1.
                    current.rvChat.scrollToPosition(itemCount - 1)
                }
            }
        }

    }
}

/**
 * ResultCallback's chat reload: the chosen group's messages are read again and the list is
 * redrawn on the UI thread (mode 1, which brings back the empty state for an empty group).
 */
class ChatGroupReload(private val activity: ChatActivity) : launcher.SuspendBlock {
    override suspend fun run() {
        // first() takes one current emission of the flow, suspending until one arrives, and copies
        // it so later emissions do not change messages.
        activity.messages = ArrayList(activity.moneyManagerRepository.observeChatByGroup(activity.groupId).first())
        activity.runOnUiThread(ChatActivityTask(activity, 1))
    }
}
