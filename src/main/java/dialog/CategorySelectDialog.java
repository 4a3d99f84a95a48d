/*
 * List dialog for choosing an expense category, seeded with the item passed as categorySelect.
 * setupViews takes expense categories from CategoryRepository, builds a mode-1 TransactionAdapter
 * around them and the current selection, and shows them in a vertical list. It then gives the
 * adapter a CategorySelectDialogRef back to this dialog. Unlike CategoryDialog it wires no
 * buttons, and on dismissal it only runs onDismissed.
 */
package dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.model.TransactionItem;

import app.ui.list.TransactionAdapter;
import repository.CategoryRepository;
import saving.tracker.expense.planner.databinding.FragmentCategoryCreateBudgetBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CategorySelectDialog extends BindingDialogFragment {
    public TransactionAdapter adapter;

    @Nullable
    public final Function0 onDismissed;
    @Nullable
    public final Function1 onCategorySelected;
    /**
     * Required by the constructor check; setupViews makes it the initial selection.
     */
    @NonNull
    public final TransactionItem categorySelect;
    public ArrayList dataList;
    /**
     * setupViews overwrites the placeholder with categorySelect, so the placeholder is visible
     * only before then.
     */
    @NonNull
    public TransactionItem selectedCategory;

    public CategorySelectDialog(@NonNull TransactionItem categorySelect, @Nullable Function1 onCategorySelected, @Nullable Function0 onDismissed) {
        checks.Checks.checkNotNullParameter(categorySelect, "categorySelect");

        this.categorySelect = categorySelect;
        this.onCategorySelected = onCategorySelected;
        this.onDismissed = onDismissed;
        this.selectedCategory = new TransactionItem(0, 0, 0, 15);
    }

    @NonNull
    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // Only rvCategory is checked; if it is absent, the exception names that id's resource.
        View rootView = getLayoutInflater().inflate(R.layout.fragment_category_create_budget, null, false);
        RecyclerView categoryRecycler = (RecyclerView) rootView.findViewById(R.id.rvCategory);

        if (categoryRecycler == null) {
            String resourceId = rootView.getResources().getResourceName(R.id.rvCategory);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
        }
        return FragmentCategoryCreateBudgetBinding.bind(rootView);
    }

    @Override
    public final void setupViews() {
        this.selectedCategory = this.categorySelect;
        this.dataList = CategoryRepository.getExpenseCategories();

        FragmentActivity activity = requireActivity();
        checks.Checks.checkNotNullExpressionValue(activity, "requireActivity()");

        ArrayList dataSource = this.dataList;

        if (dataSource == null) {
            checks.Checks.throwUninitializedPropertyAccessException("dataList");
            throw null;
        }

        TransactionItem selected = this.selectedCategory;
        // Mode 1 here, against mode 0 in CategoryDialog.
        this.adapter = new TransactionAdapter(activity, dataSource, selected, 1);

        FragmentCategoryCreateBudgetBinding binding = (FragmentCategoryCreateBudgetBinding) this.getBinding();

        TransactionAdapter adapter = this.adapter;
        if (adapter == null) {
            checks.Checks.throwUninitializedPropertyAccessException("adapterCategory");
            throw null;
        }
        binding.rvCategory.setAdapter(adapter);
        ((FragmentCategoryCreateBudgetBinding) this.getBinding()).rvCategory.setHasFixedSize(true);

        FragmentCategoryCreateBudgetBinding layoutInstance = (FragmentCategoryCreateBudgetBinding) this.getBinding();
        // LinearLayoutManager defaults to a vertical list with one category per row.
        layoutInstance.rvCategory.setLayoutManager(new LinearLayoutManager(requireActivity()));

        TransactionAdapter adapter2 = this.adapter;
        if (adapter2 != null) {
            // The ref is attached after the adapter is already on the RecyclerView, whereas
            // CategoryDialog attaches it first.
            adapter2.suggestions = new CategorySelectDialogRef(this);
        } else {
            checks.Checks.throwUninitializedPropertyAccessException("adapterCategory");
            throw null;
        }

    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        checks.Checks.checkNotNullParameter(dialog, "dialog");

        super.onDismiss(dialog);
        // No host activity is notified here, only the optional callback.
        Function0 callback = this.onDismissed;

        if (callback != null) {
            callback.invoke();
        }

    }

}
