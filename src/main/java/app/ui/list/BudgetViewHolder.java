/*
 * Looks up the six views of a budget row once, when the holder is created, so the type 0 binding
 * in BudgetAdapter can set icon, name, amount, remaining amount, progress and the click target
 * without searching the view tree on every bind.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import checks.Checks;
import saving.tracker.expense.planner.R;

public final class BudgetViewHolder extends RecyclerView.ViewHolder {

   public final TextView left;
   public final LinearLayout item;
   public final TextView money;
   public final TextView nameItem;
   public final ImageView imgItem;
   public final ProgressBar progress;

   /**
    * Each id must exist in the inflated layout with the widget class it is cast to; a missing id
    * fails its null check and a different widget class fails the cast, both when the holder is
    * created rather than later during binding.
    */
   public BudgetViewHolder(View view) {
      super(view);
      View item = view.findViewById(R.id.item);
      Checks.checkNotNullExpressionValue(item, "itemView.findViewById(R.id.item)");
      this.item = (LinearLayout) item;
      View imgItem = view.findViewById(R.id.imgItem);
      Checks.checkNotNullExpressionValue(imgItem, "itemView.findViewById(R.id.imgItem)");
      this.imgItem = (ImageView) imgItem;
      View nameItem = view.findViewById(R.id.nameItem);
      Checks.checkNotNullExpressionValue(nameItem, "itemView.findViewById(R.id.nameItem)");
      this.nameItem = (TextView) nameItem;
      View left = view.findViewById(R.id.left);
      Checks.checkNotNullExpressionValue(left, "itemView.findViewById(R.id.left)");
      this.left = (TextView) left;
      View money = view.findViewById(R.id.money);
      Checks.checkNotNullExpressionValue(money, "itemView.findViewById(R.id.money)");
      this.money = (TextView) money;
      View progress = view.findViewById(R.id.progress);
      Checks.checkNotNullExpressionValue(progress, "itemView.findViewById(R.id.progress)");
      this.progress = (ProgressBar) progress;
   }

}
