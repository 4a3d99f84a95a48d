package saving.tracker.expense.planner.ui.activity

/**
 * Shows the history screen's current list of chats: mode 1 after loading it, 0 after a delete.
 */
class UiUpdate(val activity: ChatHistoryActivity, val mode: Int) : Runnable {
    override fun run() {
        // mode is not read here. Both modes refresh the whole list.
        activity.chatHistoryAdapter.items = activity.chats
        activity.chatHistoryAdapter.notifyDataSetChanged()
    }
}
