package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import saving.tracker.expense.planner.R;

/**
 * Holds one chat history row. The select container picks the conversation and the delete image
 * removes it, both through ChatSelectAction.
 */
public final class ChatHistoryViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout selectButton;
        public final TextView timeText;
        public final TextView questionText;
        public final ImageView deleteButton;

        public ChatHistoryViewHolder(View itemView) {
            super(itemView);
            // All four ids must exist in the inflated layout with the cast widget types, or
            // construction throws.
            View findViewById = itemView.findViewById(R.id.btnSelectChat);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.btnSelectChat)");
            this.selectButton = (LinearLayout) findViewById;
            View findViewById2 = itemView.findViewById(R.id.tvTime);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tvTime)");
            this.timeText = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.tvQuestion);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.tvQuestion)");
            this.questionText = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.btnDelete);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.btnDelete)");
            this.deleteButton = (ImageView) findViewById4;
        }
    }
