/*
 * Caches the views of a category picker row: the clickable container, the icon, the name and the
 * background layout whose drawable shows whether the row is the selected one.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import saving.tracker.expense.planner.R;

public final class CategorySelectViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout itemLayout;
        public final ImageView imageView;
        public final TextView nameText;
        public final LinearLayout backgroundLayout;

        public CategorySelectViewHolder(View itemView) {
            super(itemView);
            View itemLayout = itemView.findViewById(R.id.item);
            // A missing id fails at once through the null check, and a view of the wrong widget
            // type fails at the cast that follows.
            Intrinsics.checkNotNullExpressionValue(itemLayout, "itemView.findViewById(R.id.item)");
            this.itemLayout = (LinearLayout) itemLayout;
            View imageView = itemView.findViewById(R.id.imgItem);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.findViewById(R.id.imgItem)");
            this.imageView = (ImageView) imageView;
            View nameText = itemView.findViewById(R.id.nameItem);
            Intrinsics.checkNotNullExpressionValue(nameText, "itemView.findViewById(R.id.nameItem)");
            this.nameText = (TextView) nameText;
            // Only this layout's background is switched between the selected and plain drawables;
            // the click listener goes on itemLayout instead.
            View backgroundLayout = itemView.findViewById(R.id.bgCate);
            Intrinsics.checkNotNullExpressionValue(backgroundLayout, "itemView.findViewById(R.id.bgCate)");
            this.backgroundLayout = (LinearLayout) backgroundLayout;
        }
    }
