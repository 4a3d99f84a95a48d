/*
 * Deletes one chat message off the main thread. deleteChat starts a coroutine on the IO dispatcher
 * in the activity's lifecycle scope, and that coroutine calls the activity's own deleteChat with
 * the message, so the work belongs to the activity's lifecycle.
 */
package saving.tracker.expense.planner.ui.activity;

import app.model.ChatMessage;

public final class ChatDeleteHandler
{
    public final ChatHistoryActivity activity;

    public ChatDeleteHandler(ChatHistoryActivity chatHistoryActivity)
    {
        activity = chatHistoryActivity;
    }

    public final void deleteChat(ChatMessage chatMessage)
    {
        checks.Checks.checkNotNullParameter(chatMessage, "chat");
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlinx.coroutines.Dispatchers.getIO(),
                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> activity.deleteChat(chatMessage, continuation));
    }
}
