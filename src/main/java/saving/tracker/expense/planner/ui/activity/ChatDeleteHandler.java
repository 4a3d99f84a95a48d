package saving.tracker.expense.planner.ui.activity;

import app.model.ChatMessage;

public final class ChatDeleteHandler
{
    public final ChatHistoryActivity activity;

    public ChatDeleteHandler(ChatHistoryActivity chathistoryactivity)
    {
        activity = chathistoryactivity;
    }

    /**
     * A null message fails the parameter check before anything is launched. Otherwise the delete
     * runs in a launched coroutine.
     */
    public final void deleteChat(ChatMessage chatmessage)
    {
        checks.Checks.checkNotNullParameter(chatmessage, "chat");
        coroutine.CoroutineLauncher.launch(com.bumptech.glide.c_2.t0(activity), kotlinx.coroutines.l0_2.b, null, new ChatHistoryActivity$onCreate$2$delete$1(activity, chatmessage, null), 2);
    }
}
