/*
 * Caches the three views of a quick-help category tile so CategoryAdapter can set the icon and
 * name and attach the highlight and click handling to the tile's outer layout.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import checks.Checks;
import saving.tracker.expense.planner.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

   public final LinearLayout selectButton;
   public final TextView nameView;
   public final ImageView imageView;

   /**
    * Fails as soon as the holder is created if an id is missing from the layout or points to a
    * different widget class.
    */
   public CategoryViewHolder(View view) {
      super(view);
      View selectButton = view.findViewById(R.id.btn_select_category);
      Checks.checkNotNullExpressionValue(selectButton, "itemView.findViewById(R.id.btn_select_category)");
      this.selectButton = (LinearLayout) selectButton;
      View nameView = view.findViewById(R.id.tv_name);
      Checks.checkNotNullExpressionValue(nameView, "itemView.findViewById(R.id.tv_name)");
      this.nameView = (TextView) nameView;
      View imageView = view.findViewById(R.id.img_category);
      Checks.checkNotNullExpressionValue(imageView, "itemView.findViewById(R.id.img_category)");
      this.imageView = (ImageView) imageView;
   }


}
