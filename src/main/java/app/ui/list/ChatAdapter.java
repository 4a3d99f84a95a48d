/*
 * Shows a chat as a list with two row kinds: messages whose type is 0 use the bot layout with a
 * report control, and all others use the user layout. getItemViewType picks the kind,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder casts the holder back by
 * the same rule and fills in the text. The whole list can be swapped through updateChats, which
 * redraws every row.
 */
package app.ui.list;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import android.view.LayoutInflater;
import kotlin.jvm.internal.Intrinsics;
import app.model.ChatMessage;
import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.ui.activity.ChatReporter;

public final class ChatAdapter extends RecyclerView.Adapter {
    public ChatReporter host;
    public ItemListener listener;
    public ArrayList chats;
    /**
     * Row kind for every message whose type is not 0; the bot kind is the literal 0.
     */
    public final int userViewType;

    public ChatAdapter(Context context, ArrayList listChat) {
        Intrinsics.checkNotNullParameter(listChat, "listChat");
        this.chats = listChat;
        this.userViewType = 1;
    }

    /**
     * Replaces the list reference, not its contents, and notifies a full data change, so all
     * visible rows are rebound.
     */
    public final void updateChats(ArrayList newChats) {
        Intrinsics.checkNotNullParameter(newChats, "listChat");
        this.chats = newChats;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.chats.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Object element = this.chats.get(position);
        Intrinsics.checkNotNullExpressionValue(element, "listChat[position]");
        // Example: a message with type 0 gives 0 (bot), while type 1 or type 2 both give 1 (user).
        return ((ChatMessage) element).type == 0 ? 0 : this.userViewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object element = this.chats.get(position);
        Intrinsics.checkNotNullExpressionValue(element, "listChat[position]");
        ChatMessage chat = (ChatMessage) element;
        // Recomputes the kind with the same rule used when the holder was created, so the cast
        // below matches the holder's class.
        int type = getItemViewType(position);
        if (type == 0) {
            AiBotViewHolder viewHolder = (AiBotViewHolder) holder;
            viewHolder.titleText.setText(chat.text);
            // Only bot rows get a click handler; it carries code 3 and this row's message.
            viewHolder.reportButton.setOnClickListener(new AdapterClickListener(3, this, chat));
            return;
        }
        AiUserViewHolder viewHolder = (AiUserViewHolder) holder;
        viewHolder.titleText.setText(chat.text);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType == 0) {
            return new AiBotViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_bot, parent, false));
        } else {
            return new AiUserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_user, parent, false));
        }
    }

    /** What the chat screen does with a reported answer and a tapped user message. */
    public interface ItemListener {
        void report(String issue);

        void onUserClick(ChatMessage user);
    }
}
