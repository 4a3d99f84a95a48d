/*
 * Caches the views of a chat history row: the select area, the time and question texts, and the
 * delete icon. Each is found once by id so binding can set text and click handlers directly.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import saving.tracker.expense.planner.R;

public final class ChatHistoryViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout selectButton;
        public final TextView timeText;
        public final TextView questionText;
        public final ImageView deleteButton;

        public ChatHistoryViewHolder(View itemView) {
            super(itemView);
            View selectButton = itemView.findViewById(R.id.btnSelectChat);
            // A layout missing any of these ids throws at the null check, and a view of an
            // unexpected widget type throws at the cast.
            Intrinsics.checkNotNullExpressionValue(selectButton, "itemView.findViewById(R.id.btnSelectChat)");
            this.selectButton = (LinearLayout) selectButton;
            View timeText = itemView.findViewById(R.id.tvTime);
            Intrinsics.checkNotNullExpressionValue(timeText, "itemView.findViewById(R.id.tvTime)");
            this.timeText = (TextView) timeText;
            View questionText = itemView.findViewById(R.id.tvQuestion);
            Intrinsics.checkNotNullExpressionValue(questionText, "itemView.findViewById(R.id.tvQuestion)");
            this.questionText = (TextView) questionText;
            View deleteButton = itemView.findViewById(R.id.btnDelete);
            Intrinsics.checkNotNullExpressionValue(deleteButton, "itemView.findViewById(R.id.btnDelete)");
            // The delete control is an ImageView, unlike the LinearLayout used for selection; both
            // receive click listeners from the adapter.
            this.deleteButton = (ImageView) deleteButton;
        }
    }
