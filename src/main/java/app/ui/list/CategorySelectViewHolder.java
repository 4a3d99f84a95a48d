package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import saving.tracker.expense.planner.R;

/**
 * Holds the views of one category picker row. It keeps the background container so the adapter can
 * show the selected or unselected state by swapping its drawable.
 */
public final class CategorySelectViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout itemLayout;
        public final ImageView imageView;
        public final TextView nameText;
        public final LinearLayout backgroundLayout;

        public CategorySelectViewHolder(View itemView) {
            super(itemView);
            // Every id must exist in the inflated layout with the cast widget type. Otherwise
            // construction throws, from the null check or the cast.
            View findViewById = itemView.findViewById(R.id.item);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.item)");
            this.itemLayout = (LinearLayout) findViewById;
            View findViewById2 = itemView.findViewById(R.id.imgItem);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.imgItem)");
            this.imageView = (ImageView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.nameItem);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.nameItem)");
            this.nameText = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.bgCate);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.bgCate)");
            this.backgroundLayout = (LinearLayout) findViewById4;
        }
    }
