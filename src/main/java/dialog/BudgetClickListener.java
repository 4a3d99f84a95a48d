package dialog;

import android.view.View;

/**
 * The unsaved-changes dialog's buttons: 0 accepts (closes, then runs the dialog's action, which
 * leaves the screen), 1 cancels (closes only).
 */
public final class BudgetClickListener implements View.OnClickListener {
    public final BudgetAvailableDialog dialog;
    public final int code;

    public BudgetClickListener(BudgetAvailableDialog dialog, int code) {
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        // Allowing state loss lets a tap that comes after the host saved its state still close the
        // dialog.
        dialog.dismissAllowingStateLoss();
        // For code 0, param must be a Function0, or the cast throws.
        if (code == 0) {
            ((kotlin.jvm.functions.Function0<?>) dialog.param).invoke();
        }
    }
}
