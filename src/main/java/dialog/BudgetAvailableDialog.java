/*
 * Dialog that chooses its layout from module. Module 0 inflates dialog_budget_available, fills its
 * text from the TransactionItem's string resource and gives the cancel button a
 * FullscreenClickListener. Module 1 inflates dialog_not_save and gives its accept and cancel
 * buttons BudgetClickListener instances with actions 0 and 1. createBinding and setupViews switch
 * on the same module value, so the binding cast in setupViews matches the layout inflated earlier.
 */
package dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.rey.material.widget.TextView;

import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.model.TransactionItem;

import saving.tracker.expense.planner.databinding.DialogBudgetAvailableBinding;
import saving.tracker.expense.planner.databinding.DialogNotSaveBinding;
import app.ads.fullscreen.FullscreenClickListener;

/**
 * One class serves two layouts. Module 0 comes from the TransactionItem constructor and module 1
 * from the Function0 constructor.
 */
public final class BudgetAvailableDialog extends BindingDialogFragment {
    /**
     * Holds a TransactionItem when module is 0 and a Function0 otherwise. The casts in
     * setupViews depend on this pairing.
     */
    public final Object param;

    /**
     * Set to 0 or 1 by the constructors; any value other than 0 takes the default branches in
     * createBinding and setupViews.
     */
    public final int module;

    public BudgetAvailableDialog(TransactionItem param) {
        super();
        // Only this constructor passes its argument to the not-null check; the Function0
        // constructor stores whatever it is given.
        checks.Checks.checkNotNullParameter(param, "category");
        this.module = 0;
        this.param = param;
    }

    public BudgetAvailableDialog(kotlin.jvm.functions.Function0<kotlin.Unit> param) {
        super();
        this.module = 1;
        this.param = param;
    }

    @NonNull
    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // Id reported when a required view is missing from the inflated layout
        int missingId = R.id.tvDelete;
        // Each view lookup runs only after the previous one succeeded, so missingId names the
        // first view found absent. For example, with btnCancel present but tvDelete absent it
        // keeps its initial tvDelete value.
        switch (this.module) {
            case 0: {
                // Inflated without a parent; the base class attaches the root later through the
                // AlertDialog builder.
                View rootView = getLayoutInflater().inflate(R.layout.dialog_budget_available, null, false);
                TextView cancelButton = (TextView) rootView.findViewById(R.id.btnCancel);
                if (cancelButton != null) {
                    android.widget.TextView deleteText = (android.widget.TextView) rootView.findViewById(R.id.tvDelete);
                    if (deleteText != null) {
                        return DialogBudgetAvailableBinding.bind(rootView);
                    }
                } else {
                    missingId = R.id.btnCancel;
                }
                // getResourceName turns the numeric id into its resource name for the exception
                // message.
                String idResource = rootView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(idResource));
            }
            default: {
                // Checks run in the order btnAccept, btnCancel, tvDelete. If btnAccept is absent,
                // btnAccept is reported even when the others are absent too.
                View rootView = getLayoutInflater().inflate(R.layout.dialog_not_save, null, false);

                TextView closeButton = (TextView) rootView.findViewById(R.id.btnAccept);

                if (closeButton != null) {

                    TextView customerButton = (TextView) rootView.findViewById(R.id.btnCancel);
                    if (customerButton != null) {
                        android.widget.TextView deleteView = (android.widget.TextView) rootView.findViewById(R.id.tvDelete);
                        if (deleteView != null) {

                            return DialogNotSaveBinding.bind(rootView);
                        }

                    } else {
                        missingId = R.id.btnCancel;
                    }
                } else {
                    missingId = R.id.btnAccept;
                }
                String idResource = rootView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(idResource));
            }
        }
    }

    @Override
    public final void setupViews() {
        switch (this.module) {
            case 0:
                DialogBudgetAvailableBinding budgetBinding = (DialogBudgetAvailableBinding) getBinding();
                String templateString = getResources().getString(R.string.budget_available_detail);
                checks.Checks.checkNotNullExpressionValue(templateString, "resources.getString(R.st\u2026.budget_available_detail)");
                // The template gets one argument: the string whose resource id the TransactionItem
                // holds. The cast holds because only the TransactionItem constructor sets module
                // 0.
                Object[] param = new Object[]{getResources().getString(((TransactionItem) this.param).getTransactionResource())};
                String formattedDetail = String.format(templateString, param);
                budgetBinding.tvDelete.setText(formattedDetail);

                DialogBudgetAvailableBinding cancelBinding = (DialogBudgetAvailableBinding) getBinding();
                cancelBinding.btnCancel.setOnClickListener(new FullscreenClickListener(this, 8));
                return;
            default:
                DialogNotSaveBinding dialogBinding = (DialogNotSaveBinding) getBinding();
                // Both listeners hold this dialog; only the action code, 0 for accept and 1 for
                // cancel, tells them apart.
                BudgetClickListener clickListener = new BudgetClickListener(this, 0);
                dialogBinding.btnAccept.setOnClickListener(clickListener);


                DialogNotSaveBinding binding = (DialogNotSaveBinding) getBinding();
                BudgetClickListener cancelListener = new BudgetClickListener(this, 1);
                binding.btnCancel.setOnClickListener(cancelListener);
                return;
        }
    }

}
