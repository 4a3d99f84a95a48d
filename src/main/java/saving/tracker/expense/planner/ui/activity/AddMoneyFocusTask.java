/*
 * Runnable that adjusts the amount field of an AddMoneyActivity: kind 0 gives the field focus, and
 * any other kind puts the text cursor after its last character. A missing binding or field makes
 * either action do nothing.
 */
package saving.tracker.expense.planner.ui.activity;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import checks.Checks;
import saving.tracker.expense.planner.databinding.AddMoneyBinding;

public final class AddMoneyFocusTask implements Runnable {

    /**
     * Selects the action in run(): 0 focuses the field, and every other value moves the caret.
     */
    public final int kind;

    public final AddMoneyActivity activity;

    public AddMoneyFocusTask(AddMoneyActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        AddMoneyActivity activity = this.activity;
        switch (kind) {
            case 0: {
                Checks.checkNotNullParameter(activity, "this$0");
                AddMoneyBinding binding = activity.binding;
                if (binding != null) {
                    View amountField = binding.amountField;
                    if (amountField != null) {
                        amountField.requestFocus();
                    }
                }
                return;
            }
            default: {
                Checks.checkNotNullParameter(activity, "this$0");
                AddMoneyBinding binding = activity.binding;
                if (binding != null) {
                    TextInputEditText amountField = binding.amountField;
                    if (amountField != null) {
                        // Selecting at length() collapses the selection to the end, so for the
                        // text "125" the caret lands at index 3, after the 5.
                        amountField.setSelection(amountField.length());
                    }
                }
            }
        }
    }
}
