/*
 * Caches the four views of a budget category row: the clickable container, the icon, the name and
 * the check image that marks the chosen category. Each is found once by id and cast to its widget
 * type.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import saving.tracker.expense.planner.R;

public final class BudgetCategoryViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout itemLayout;
        public final ImageView imageView;
        public final TextView nameText;
        public final ImageView checkImage;

        public BudgetCategoryViewHolder(View itemView) {
            super(itemView);
            View itemLayout = itemView.findViewById(R.id.item);
            // Each lookup is checked for null before the cast, so a layout missing an id throws
            // here, and a view of another widget type throws ClassCastException at the cast.
            Intrinsics.checkNotNullExpressionValue(itemLayout, "itemView.findViewById(R.id.item)");
            this.itemLayout = (LinearLayout) itemLayout;
            View imageView = itemView.findViewById(R.id.imgItem);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.findViewById(R.id.imgItem)");
            this.imageView = (ImageView) imageView;
            View nameText = itemView.findViewById(R.id.nameItem);
            Intrinsics.checkNotNullExpressionValue(nameText, "itemView.findViewById(R.id.nameItem)");
            this.nameText = (TextView) nameText;
            View checkImage = itemView.findViewById(R.id.check);
            Intrinsics.checkNotNullExpressionValue(checkImage, "itemView.findViewById(R.id.check)");
            this.checkImage = (ImageView) checkImage;
        }
    }
