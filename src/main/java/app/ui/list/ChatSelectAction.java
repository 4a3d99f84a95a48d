/*
 * Carries out one click on a chat history row, either handing the chosen chat's group back to the
 * calling screen or asking the host to delete that chat. The adapter creates one instance per
 * control on each bind, fixing the action, the adapter and the message.
 */
package app.ui.list;

import android.app.Activity;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import listener.ActionClickListener;
import app.model.ChatMessage;
import saving.tracker.expense.planner.ui.activity.ChatDeleteHandler;

public final class ChatSelectAction extends ActionClickListener {
    public final int actionType;
    public final ChatHistoryAdapter owner;
    public final ChatMessage chat;

    public ChatSelectAction(ChatHistoryAdapter owner, ChatMessage chat, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.chat = chat;
    }

    // action 0 returns the chosen chat group to the caller, any other action deletes the chat
    @Override
    public final void dispatchAction() {
        // The host is read at click time, not at construction, so a host set after binding is
        // still used.
        int i = this.actionType;
        ChatMessage chat = this.chat;
        ChatHistoryAdapter owner = this.owner;
        switch (i) {
            case 0:
                // The cast throws ClassCastException if host holds another type, and a null host
                // makes the click do nothing.
                ChatDeleteHandler handler = (ChatDeleteHandler) owner.host;
                if (handler != null) {
                    Intrinsics.checkNotNullParameter(chat, "chat");
                    Intent intent = new Intent();
                    intent.putExtra("ARG_GROUP", chat.groupId);
                    Activity activity = handler.activity;
                    // Returns RESULT_FIRST_USER with the group id under ARG_GROUP, then closes the
                    // activity so the caller receives it.
                    activity.setResult(Activity.RESULT_FIRST_USER, intent);
                    activity.finish();
                }
                break;
            default:
                ChatDeleteHandler deleteHandler = (ChatDeleteHandler) owner.host;
                if (deleteHandler != null) {
                    deleteHandler.deleteChat(chat);
                }
        }
    }
}
