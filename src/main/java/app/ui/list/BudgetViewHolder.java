package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import checks.Checks;
import saving.tracker.expense.planner.R;

/**
 * Views of one budget row, found once when the holder is created and reused on every rebind. Every
 * id below must exist in the inflated layout with the cast type.
 */
public final class BudgetViewHolder extends RecyclerView.ViewHolder {

   public final TextView left;
   public final LinearLayout item;
   public final TextView money;
   public final TextView nameItem;
   public final ImageView imgItem;
   public final ProgressBar progress;

   public BudgetViewHolder(View view) {
      super(view);
      View v = view.findViewById(R.id.item);
      Checks.checkNotNullExpressionValue(v, "itemView.findViewById(R.id.item)");
      this.item = (LinearLayout) v;
      View v2 = view.findViewById(R.id.imgItem);
      Checks.checkNotNullExpressionValue(v2, "itemView.findViewById(R.id.imgItem)");
      this.imgItem = (ImageView) v2;
      View v3 = view.findViewById(R.id.nameItem);
      Checks.checkNotNullExpressionValue(v3, "itemView.findViewById(R.id.nameItem)");
      this.nameItem = (TextView) v3;
      View v4 = view.findViewById(R.id.left);
      Checks.checkNotNullExpressionValue(v4, "itemView.findViewById(R.id.left)");
      this.left = (TextView) v4;
      View v5 = view.findViewById(R.id.money);
      Checks.checkNotNullExpressionValue(v5, "itemView.findViewById(R.id.money)");
      this.money = (TextView) v5;
      View v6 = view.findViewById(R.id.progress);
      Checks.checkNotNullExpressionValue(v6, "itemView.findViewById(R.id.progress)");
      // The bar receives spend as a percentage of the amount; values outside its range are clamped
      // by ProgressBar.
      this.progress = (ProgressBar) v6;
   }

}
