/*
 * Caches the single text view of a user chat row, looked up once when the row's view is created.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import saving.tracker.expense.planner.R;

public final class AiUserViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;

        public AiUserViewHolder(View itemView) {
            super(itemView);
            View titleText = itemView.findViewById(R.id.title_text);
            // Fails at construction if the inflated layout has no view with this id.
            Intrinsics.checkNotNullExpressionValue(titleText, "itemView.findViewById(R.id.title_text)");
            this.titleText = (TextView) titleText;
        }
    }
