package app.ui.dialog;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.list.BudgetAdapter;
import saving.tracker.expense.planner.databinding.DialogListBinding;
import saving.tracker.expense.planner.ui.activity.LoanCalculatorActivity;
import saving.tracker.expense.planner.ui.activity.LoanCalculatorRef;

/**
 * Bottom sheet listing the loan types (BudgetAdapter type 5); a tap switches the loan calculator
 * to that type and closes the sheet.
 */
public final class LoanDialog {
    public final LoanCalculatorRef navigator;
    public final BottomSheetDialog sheet;

    public LoanDialog(LoanCalculatorActivity activity) {
        navigator = new LoanCalculatorRef(activity);
        sheet = new BottomSheetDialog(activity);
        DialogListBinding binding = DialogListBinding.inflate(activity.getLayoutInflater());
        BudgetAdapter adapter = new BudgetAdapter(activity, 5);
        adapter.host = this;
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvList.setAdapter(adapter);
        sheet.setContentView(binding.getRoot());
    }

    public void show() {
        sheet.show();
    }
}
