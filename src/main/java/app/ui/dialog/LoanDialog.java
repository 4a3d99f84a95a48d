package app.ui.dialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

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
        // The activity is held through LoanCalculatorRef, which taps use to switch the loan type.
        navigator = new LoanCalculatorRef(activity);
        // Built with the shared list sheet helper, using type 5 for loan types.
        sheet = CurrencyDialog.listSheet(activity, 5, this);
    }

    public void show() {
        sheet.show();
    }
}
