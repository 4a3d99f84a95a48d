package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import saving.tracker.expense.planner.R;

/**
 * Holds one budget category row. Unlike CategorySelectViewHolder, the selection is shown by a
 * check image instead of a background.
 */
public final class BudgetCategoryViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout itemLayout;
        public final ImageView imageView;
        public final TextView nameText;
        public final ImageView checkImage;

        public BudgetCategoryViewHolder(View itemView) {
            super(itemView);
            // All four ids must be present in the inflated layout with the cast types. A missing
            // one fails the null check and a wrong type fails the cast.
            View findViewById = itemView.findViewById(R.id.item);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.item)");
            this.itemLayout = (LinearLayout) findViewById;
            View findViewById2 = itemView.findViewById(R.id.imgItem);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.imgItem)");
            this.imageView = (ImageView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.nameItem);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.nameItem)");
            this.nameText = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.check);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.check)");
            this.checkImage = (ImageView) findViewById4;
        }
    }
