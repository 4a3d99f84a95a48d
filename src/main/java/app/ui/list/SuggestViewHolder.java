/*
 * Caches the clickable area and text of a suggestion row; TransactionAdapter's suggestion mode
 * sets the text from a string resource and attaches the click handler.
 */
package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import saving.tracker.expense.planner.R;

public final class SuggestViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout selectButton;
        public final TextView suggestText;

        public SuggestViewHolder(View itemView) {
            super(itemView);
            View selectButton = itemView.findViewById(R.id.btn_select_suggest);
            // A missing id or a view of another widget type makes construction throw.
            Intrinsics.checkNotNullExpressionValue(selectButton, "itemView.findViewById(R.id.btn_select_suggest)");
            this.selectButton = (LinearLayout) selectButton;
            View suggestText = itemView.findViewById(R.id.tv_suggest);
            Intrinsics.checkNotNullExpressionValue(suggestText, "itemView.findViewById(R.id.tv_suggest)");
            this.suggestText = (TextView) suggestText;
        }
    }
