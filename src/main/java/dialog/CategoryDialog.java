/*
 * Grid dialog for choosing one category. setupViews loads the income or expense list from
 * CategoryRepository, picks the starting selection and builds a mode-0 TransactionAdapter that
 * holds a CategoryDialogRef back to this dialog, laid out four columns wide. selectedCategory is
 * the shared state: it starts as a placeholder item, may be replaced by initialCategory, and the
 * save listener passes it to onCategoryPicked. On dismissal the dialog runs onDismissed and then
 * notifies the activity if it implements CategoryDialogHost.
 */
package dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.TextView;

import java.util.ArrayList;

import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.model.TransactionItem;

import app.ui.list.TransactionAdapter;
import repository.CategoryRepository;
import saving.tracker.expense.planner.databinding.DialogCategoryBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CategoryDialog extends BindingDialogFragment<DialogCategoryBinding> {
    /**
     * Starts as a placeholder item; the save listener reports it only when its id is non-zero.
     */
    public TransactionItem selectedCategory;
    public TransactionAdapter adapter;

    /**
     * Invoked from onDismiss when present.
     */
    public final Function0 onDismissed;
    public final boolean showIncome;
    public final TransactionItem initialCategory;

    /**
     * Null until setupViews assigns it from CategoryRepository.
     */
    public ArrayList dataList;

    /**
     * Not final, unlike the other constructor values, so it can be replaced after construction.
     */
    public Function1 onCategoryPicked;

    public CategoryDialog() {
        // Mask 15 has bits 1, 2 and 4 set, so all three arguments fall back: showIncome false, no
        // initial category and no callback.
        this(false, null, null, 15);
    }

    // Bits of defaultsMask mark the arguments that fall back to their defaults
    public CategoryDialog(boolean showIncome, TransactionItem initialCategory,
                          Function1 onCategoryPicked, int defaultsMask) {
        // Example: mask 2 keeps showIncome and onCategoryPicked but turns initialCategory
        // into null. On this path onDismissed is always null.
        this((defaultsMask & 1) != 0 ? false : showIncome,
                (defaultsMask & 2) != 0 ? null : initialCategory,
                (defaultsMask & 4) != 0 ? null : onCategoryPicked,
                null);
    }

    public CategoryDialog(boolean showIncome, TransactionItem initialCategory,
                          Function1 onCategoryPicked, Function0 onDismissed) {
        this.showIncome = showIncome;
        this.initialCategory = initialCategory;
        this.onCategoryPicked = onCategoryPicked;
        this.onDismissed = onDismissed;
        // A fresh placeholder, so selectedCategory is non-null from construction on; setupViews
        // replaces it only with a non-null item.
        this.selectedCategory = new TransactionItem(0, 0, 0, 15);
    }

    @NonNull
    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // Looks up btnCancel, then btnSave, then rvCategory. missingId is moved to each id before
        // its lookup, so the thrown message names the first one absent.
        View rootView = getLayoutInflater().inflate(R.layout.dialog_category, null, false);
        int cancelBtnId = R.id.btnCancel;
        int missingId = cancelBtnId;
        TextView cancelBtn = (TextView) rootView.findViewById(cancelBtnId);
        if (cancelBtn != null) {
            int saveBtnId = R.id.btnSave;
            missingId = saveBtnId;
            TextView saveBtn = (TextView) rootView.findViewById(saveBtnId);
            if (saveBtn != null) {
                int recyclerViewId = R.id.rvCategory;
                missingId = recyclerViewId;
                RecyclerView recyclerView = (RecyclerView) rootView.findViewById(recyclerViewId);

                if (recyclerView != null) {
                    return DialogCategoryBinding.bind(rootView);
                }
            }
        }

        String idResource = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(idResource));
    }

    @Override
    public final void setupViews() {
        // Every caller passes its income flag: true lists the income categories, false the expense ones.
        this.dataList = this.showIncome ?
                CategoryRepository.getIncomeCategories() :
                CategoryRepository.getExpenseCategories();

        TransactionItem startCategory = this.initialCategory;
        // A start category is used only if it exists and has a non-zero resource. An item whose
        // resource is 0 leaves the constructor's placeholder selected.
        if (startCategory != null && startCategory.getTransactionResource() != 0) {
            this.selectedCategory = startCategory;
        }

        FragmentActivity context = requireActivity();
        checks.Checks.checkNotNullExpressionValue(context, "requireActivity()");

        ArrayList list = this.dataList;
        if (list == null) {
            checks.Checks.throwUninitializedPropertyAccessException("dataList");
            throw null;
        }

        TransactionItem selected = this.selectedCategory;
        // The adapter gets the current selection object and mode 0; CategorySelectDialog passes
        // mode 1.
        this.adapter = new TransactionAdapter(context, list, selected, 0);
        // Gives the adapter a way back to this dialog before the adapter is set on the list.
        this.adapter.suggestions = new CategoryDialogRef(this);

        DialogCategoryBinding rootLayout = (DialogCategoryBinding) this.getBinding();
        RecyclerView recyclerView = rootLayout.rvCategory;
        TransactionAdapter adapter = this.adapter;
        if (adapter == null) {
            checks.Checks.throwUninitializedPropertyAccessException("adapterCategory");
            throw null;
        }
        recyclerView.setAdapter(adapter);

        ((DialogCategoryBinding) this.getBinding()).rvCategory.setHasFixedSize(true);

       DialogCategoryBinding layoutBinding = (DialogCategoryBinding) this.getBinding();
        // Four columns: for example, ten categories fill two full rows and two cells of a third.
        GridLayoutManager manager = new GridLayoutManager(requireActivity(), 4);
        layoutBinding.rvCategory.setLayoutManager(manager);

        DialogCategoryBinding binding = (DialogCategoryBinding) this.getBinding();
        // CategoryDialogClickListener switches on this code: 0 saves and 1 cancels.
        CategoryDialogClickListener saveListener = new CategoryDialogClickListener(this, 0);
        binding.btnSave.setOnClickListener(saveListener);

        DialogCategoryBinding cancelBinding = (DialogCategoryBinding) this.getBinding();
        CategoryDialogClickListener cancelListener = new CategoryDialogClickListener(this, 1);
        cancelBinding.btnCancel.setOnClickListener(cancelListener);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {

        checks.Checks.checkNotNullParameter(inflater, "inflater");
        Dialog dialogInstance =getDialog();
        if (dialogInstance != null) {
            // Touches outside do not cancel the dialog, but the back key still can, because the
            // base class makes it cancelable.
            dialogInstance.setCanceledOnTouchOutside(false);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        checks.Checks.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);

        // The optional callback runs before the host activity is notified.
        Function0 dismissalListener = this.onDismissed;
        if (dismissalListener != null) {
            dismissalListener.invoke();
        }

        // requireActivity throws if the fragment is no longer attached when dismissal arrives.
        FragmentActivity activity = requireActivity();
        checks.Checks.checkNotNullExpressionValue(activity, "requireActivity()");
        if (activity instanceof CategoryDialogHost) {
            ((CategoryDialogHost) activity).onCategoryDialogDismissed();
        }
    }

}
