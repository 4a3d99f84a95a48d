/*
 * Caches the message text and the report control of a bot chat row, found once in the row's view
 * so each bind can reuse them without searching the view tree again.
 */
package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import saving.tracker.expense.planner.R;

public final class AiBotViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final LinearLayout reportButton;

        public AiBotViewHolder(View itemView) {
            super(itemView);
            View titleText = itemView.findViewById(R.id.title_text);
            // A layout without this id fails here with an exception rather than later at bind
            // time, and a view of another widget type fails at the cast below.
            Intrinsics.checkNotNullExpressionValue(titleText, "itemView.findViewById(R.id.title_text)");
            this.titleText = (TextView) titleText;
            View reportButton = itemView.findViewById(R.id.btnReport);
            Intrinsics.checkNotNullExpressionValue(reportButton, "itemView.findViewById(R.id.btnReport)");
            this.reportButton = (LinearLayout) reportButton;
        }
    }
