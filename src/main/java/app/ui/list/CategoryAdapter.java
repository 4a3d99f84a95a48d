/*
 * Shows quick-help categories as tappable tiles and highlights the one at selectedPosition. Each
 * bound tile gets a CategoryClickListener carrying this adapter, its category and its position;
 * that listener updates the dialog reached through screen, then sets selectedPosition and redraws
 * the list.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import dialog.HolderRef;
import checks.Checks;
import java.util.ArrayList;
import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.model.QuickHelpCategory;

public final class CategoryAdapter extends RecyclerView.Adapter {

   public final Context context;
   public final ArrayList categories;
   /**
    * Link to the dialog the tiles drive; while it is null, taps on tiles do nothing.
    */
   public HolderRef screen;
   /**
    * Starts at 0, so the first tile is highlighted until a tap moves the highlight.
    */
   public int selectedPosition;

   public CategoryAdapter(Context context, ArrayList categories) {
      super();
      this.context = context;
      this.categories = categories;
   }

   @Override
   public final int getItemCount() {
      return this.categories.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
      Checks.checkNotNullParameter(categoryHolder, "holder");
      Object category = this.categories.get(position);
      Checks.checkNotNullExpressionValue(category, "listCategory[position]");
      QuickHelpCategory helpCategory = (QuickHelpCategory) category;
      int iconRes = helpCategory.getIconRes();
      categoryHolder.imageView.setImageResource(iconRes);
      String name = this.context.getResources().getString(helpCategory.getName());
      categoryHolder.nameView.setText(name);
      View view = categoryHolder.selectButton;
      // Both branches set a background, so a recycled tile never keeps the previous row's
      // highlight.
      if (position == this.selectedPosition) {
         view.setBackgroundResource(R.drawable.background_item_quick_help_active);
      } else {
         view.setBackgroundResource(R.drawable.background_item_quick_help);
      }

      CategoryClickListener categoryClickListener = new CategoryClickListener(this, helpCategory, position);
      view.setOnClickListener(categoryClickListener);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Checks.checkNotNullParameter(parent, "parent");
      return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_help_category, parent, false));
   }
}
