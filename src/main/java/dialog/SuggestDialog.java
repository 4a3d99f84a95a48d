/*
 * Bottom-anchored quick-help dialog with a horizontal row of categories above a vertical list of
 * titles paired with suggestions. setupViews builds three QuickHelpCategory entries from string
 * and drawable resources and shows them through a CategoryAdapter. It fills a TransactionAdapter
 * with the first category's titles and suggestions, and both adapters get a HolderRef to this
 * dialog. The suggestion list receives its adapter only 200 ms after setupViews returns, so until
 * then it shows nothing.
 */
package dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.model.QuickHelpCategory;
import saving.tracker.expense.planner.ui.activity.ChatReporter;

import checks.Checks;
import kotlin.collections.CollectionsKt;
import saving.tracker.expense.planner.databinding.DialogQuickHelpBinding;

import app.ui.list.CategoryAdapter;
import app.ui.list.TransactionAdapter;

public final class SuggestDialog extends BindingDialogFragment<DialogQuickHelpBinding> {
   public static final int initialIndex = 0;
   public ChatReporter listener;
   public CallBack callback;
   public CategoryAdapter suggestAdapter;
   public TransactionAdapter titleAdapter;
   /**
    * Set in setupViews to three categories whose list positions 0 to 2 match the first number each
    * one is built with.
    */
   public ArrayList<QuickHelpCategory> categories;
   /**
    * Title string ids of the category being shown, paired by position with suggests.
    */
   public ArrayList<Integer> titles;
   /**
    * Suggestion string ids; in each category built here this list holds eight entries.
    */
   public ArrayList<Integer> suggests;

   @Override
   public final androidx.viewbinding.ViewBinding createBinding() {
      View view = getLayoutInflater().inflate(R.layout.dialog_quick_help, null, false);
      // id records the lookup in progress, so the error names whichever RecyclerView is missing.
      int id = R.id.recycle_category;
      RecyclerView recycleCategory = (RecyclerView) view.findViewById(R.id.recycle_category);
      if (recycleCategory != null) {
         id = R.id.recycle_suggest;
         RecyclerView recycleSuggest = (RecyclerView) view.findViewById(R.id.recycle_suggest);
         if (recycleSuggest != null) {
            return DialogQuickHelpBinding.bind(view);
         }
      }
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void setupViews() {
      // Each category gets its index, a string, a drawable and two eight-item lists. The first
      // list holds its own title ids; the second holds suggest11 to suggest18, which all three
      // categories share.
      QuickHelpCategory category1 = new QuickHelpCategory(0, R.string.category1, R.drawable.ic_category1,
         CollectionsKt.arrayListOf(new Integer[]{R.string.title11, R.string.title12, R.string.title13, R.string.title14, R.string.title15, R.string.title16, R.string.title17, R.string.title18}),
         CollectionsKt.arrayListOf(new Integer[]{R.string.suggest11, R.string.suggest12, R.string.suggest13, R.string.suggest14, R.string.suggest15, R.string.suggest16, R.string.suggest17, R.string.suggest18}));
      QuickHelpCategory category2 = new QuickHelpCategory(1, R.string.category2, R.drawable.ic_category2,
         CollectionsKt.arrayListOf(new Integer[]{R.string.title21, R.string.title22, R.string.title23, R.string.title24, R.string.title25, R.string.title26, R.string.title27, R.string.title28}),
         CollectionsKt.arrayListOf(new Integer[]{R.string.suggest11, R.string.suggest12, R.string.suggest13, R.string.suggest14, R.string.suggest15, R.string.suggest16, R.string.suggest17, R.string.suggest18}));

      QuickHelpCategory category3 = new QuickHelpCategory(2, R.string.category3, R.drawable.ic_category3,
         CollectionsKt.arrayListOf(new Integer[]{R.string.title31, R.string.title32, R.string.title33, R.string.title34, R.string.title35, R.string.title36, R.string.title37, R.string.title38}),
         CollectionsKt.arrayListOf(new Integer[]{R.string.suggest11, R.string.suggest12, R.string.suggest13, R.string.suggest14, R.string.suggest15, R.string.suggest16, R.string.suggest17, R.string.suggest18}));

      // The order here sets the adapter positions 0, 1 and 2.
      this.categories = CollectionsKt.arrayListOf(new QuickHelpCategory[]{category1, category2, category3});
      Context requireContext = this.requireContext();
      Checks.checkNotNullExpressionValue(requireContext, "requireContext()");
      suggestAdapter = new CategoryAdapter(requireContext, categories);
      // The adapter is given a HolderRef wrapping this dialog.
      suggestAdapter.screen = new HolderRef(this);
      ((DialogQuickHelpBinding)this.getBinding()).recycleCategory.setHasFixedSize(true);
      // The category row runs horizontally, not reversed. The row is marked
      // fixed-size because its three items never change.
      RecyclerView.LayoutManager layoutManager =  new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
      ((DialogQuickHelpBinding)this.getBinding()).recycleCategory.setLayoutManager(layoutManager);
      RecyclerView recyclerView = ((DialogQuickHelpBinding)this.getBinding()).recycleCategory;
      CategoryAdapter categoryAdapter = this.suggestAdapter;
      // suggestAdapter was assigned a few lines above, so this guard passes in the code as
      // written.
      if (categoryAdapter == null) {
         Checks.throwUninitializedPropertyAccessException("suggestCategoryAdapter");
      }

      recyclerView.setAdapter(categoryAdapter);
      // The suggestion list starts on category 0.
      this.titles = categories.get(0).getTitles();
      this.suggests = categories.get(0).getSuggests();
      Context context = this.requireContext();
      Checks.checkNotNullExpressionValue(context, "requireContext()");
      // The adapter is built with both lists, and they are assigned again to suggestions and items
      // before notifyDataSetChanged.
      TransactionAdapter adapter = new TransactionAdapter(context, titles, suggests);
      titleAdapter = adapter;
      titleAdapter.selectedItem = new HolderRef(this);
      ArrayList<Integer> currentSuggests = suggests;
      // Both lists were just read from category 0. These checks fail only if getSuggests or
      // getTitles returned null.
      if (currentSuggests == null) {
         Checks.throwUninitializedPropertyAccessException("suggests");
      }

      ArrayList<Integer> currentTitles = titles;
      if (currentTitles == null) {
         Checks.throwUninitializedPropertyAccessException("title");
      }

      // Both adapter fields are set before notifyDataSetChanged, so the refresh sees titles and
      // suggestions of the same length.
      adapter.suggestions = currentSuggests;
      adapter.items = currentTitles;
      adapter.notifyDataSetChanged();

      ((DialogQuickHelpBinding)getBinding()).recycleSuggest.setHasFixedSize(false);
      // The suggestions stack vertically. Unlike the category row, this list is not
      // fixed-size. The 200 ms post on the main looper runs only after setupViews has returned.
      RecyclerView.LayoutManager suggestLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
      ((DialogQuickHelpBinding)getBinding()).recycleSuggest.setLayoutManager(suggestLayoutManager);
      (new Handler(Looper.getMainLooper())).postDelayed(() ->
          ((DialogQuickHelpBinding) getBinding()).recycleSuggest.setAdapter(titleAdapter), 200L);
   }

   /**
    * Same window setup as RateDialog: the dialog is cancelable and its window sits at the bottom.
    * checkNotNull fails if there is no window.
    */
   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      Dialog dialog = super.onCreateDialog(savedInstanceState);
      setCancelable(true);
      Window window = dialog.getWindow();
      Checks.checkNotNull(window);
      window.setGravity(Gravity.BOTTOM);
      return dialog;
   }

   /** Receives the quick-help question the user picked. */
   public interface CallBack {
      void onSuggest(String question);
   }
}
