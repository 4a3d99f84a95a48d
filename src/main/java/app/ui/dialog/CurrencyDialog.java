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
        // Type 2 is the currency list, and this dialog receives its taps.
        sheet = listSheet(activity, 2, this);
    }

    /** A bottom sheet holding one BudgetAdapter list of the given type, whose taps go to host. */
    static BottomSheetDialog listSheet(BaseActivity activity, int type, Object host) {
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        DialogListBinding binding = DialogListBinding.inflate(activity.getLayoutInflater());
        BudgetAdapter adapter = new BudgetAdapter(activity, type);
        adapter.host = host;
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvList.setAdapter(adapter);
        sheet.setContentView(binding.getRoot());
        return sheet;
    }

    /**
     * show() reuses the same sheet; each new CurrencyDialog builds a new list.
     */
    public void show() {
        sheet.show();
    }
}
