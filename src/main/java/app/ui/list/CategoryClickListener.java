/*
 * Handles a tap on a quick-help category tile by bringing the dialog in line with that category.
 * It scrolls the dialog's category list so the tapped tile snaps toward the start, stores the
 * category's titles and suggestions on the dialog, and hands both to the dialog's title adapter.
 * Only then does it move the highlight in CategoryAdapter and redraw it. Nothing happens until the
 * adapter's screen link has been set.
 */
package app.ui.list;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import saving.tracker.expense.planner.databinding.DialogQuickHelpBinding;
import dialog.SnapToStartSmoothScroller;
import dialog.HolderRef;
import dialog.SuggestDialog;
import checks.Checks;
import java.util.ArrayList;
import listener.BaseClickListener;
import saving.tracker.expense.planner.model.QuickHelpCategory;

public final class CategoryClickListener extends BaseClickListener {

   public final CategoryAdapter adapter;
   public final QuickHelpCategory category;
   public final int position;

   public CategoryClickListener(CategoryAdapter adapter, QuickHelpCategory category, int position) {
      super();
      this.adapter = adapter;
      this.category = category;
      this.position = position;
   }

   @Override
   public final void run() {
      CategoryAdapter adapter = this.adapter;
      HolderRef holder = adapter.screen;
      if (holder != null) {
         QuickHelpCategory category = this.category;
         Checks.checkNotNullParameter(category, "category");
         SuggestDialog dialog = holder.holder;
         ArrayList categories = dialog.categories;
         if (categories == null) {
            Checks.throwUninitializedPropertyAccessException("categories");
            throw null;
         }
         // The scroll target is the category's place in the dialog's own categories list, found by
         // equality, not the tapped position.
         int i = categories.indexOf(category);
         RecyclerView recyclerView = ((DialogQuickHelpBinding) dialog.getBinding()).recycleCategory;
         Checks.checkNotNullExpressionValue(recyclerView, "binding.recycleCategory");
         RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
         LinearLayoutManager linearLayoutManager = null;
         // Smooth scrolling only runs with a LinearLayoutManager; any other layout manager leaves
         // the list where it is.
         if (layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
         }

         // Smoothly scroll the category list to the selected category
         if (linearLayoutManager != null) {
            Context context = recyclerView.getContext();
            RecyclerView.SmoothScroller scroller = new SnapToStartSmoothScroller(context);
            scroller.setTargetPosition(i);
            linearLayoutManager.startSmoothScroll(scroller);
         }

         ArrayList titles = category.getTitles();
         dialog.titles = titles;
         ArrayList suggests = category.getSuggests();
         dialog.suggests = suggests;
         TransactionAdapter suggestAdapter = dialog.titleAdapter;
         if (suggestAdapter == null) {
            Checks.throwUninitializedPropertyAccessException("suggestAdapter");
            throw null;
         }

         if (suggests == null) {
            Checks.throwUninitializedPropertyAccessException("suggests");
            throw null;
         }

         // The title adapter gets suggestions and titles together and is redrawn before the
         // highlight moves; if the category has no titles, an exception is thrown before either
         // adapter changes, though the dialog's fields are already set.
         if (titles != null) {
            suggestAdapter.suggestions = suggests;
            suggestAdapter.items = titles;
            suggestAdapter.notifyDataSetChanged();
            adapter.selectedPosition = this.position;
            adapter.notifyDataSetChanged();
            return;
         }

         Checks.throwUninitializedPropertyAccessException("title");
         throw null;
      }
   }
}
