package app.ui.dialog;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.list.BudgetAdapter;
import currency.CurrencyPickerListener;
import saving.tracker.expense.planner.databinding.DialogListBinding;
import saving.tracker.expense.planner.ui.activity.BaseActivity;

/**
 * Bottom sheet listing the currencies (BudgetAdapter type 2, flag, name and symbol); a tap hands
 * the currency to the listener and closes the sheet.
 */
public final class CurrencyDialog {
    public final CurrencyPickerListener listener;
    public final BottomSheetDialog sheet;

    public CurrencyDialog(BaseActivity activity, CurrencyPickerListener listener) {
        this.listener = listener;
        sheet = new BottomSheetDialog(activity);
        DialogListBinding binding = DialogListBinding.inflate(activity.getLayoutInflater());
        BudgetAdapter adapter = new BudgetAdapter(activity, 2);
        adapter.host = this;
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvList.setAdapter(adapter);
        sheet.setContentView(binding.getRoot());
    }

    public void show() {
        sheet.show();
    }
}
