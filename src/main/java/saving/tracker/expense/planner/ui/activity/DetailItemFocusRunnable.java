/*
 * A Runnable acting on the detail screen's amount field. Code 0 moves the cursor to the end of the
 * text, and any other code gives the field focus. Both branches read the binding when they run, so
 * a null binding or field at that moment makes the run do nothing.
 */
package saving.tracker.expense.planner.ui.activity;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import saving.tracker.expense.planner.databinding.ActivityDetailBinding;
import checks.Checks;

public final class DetailItemFocusRunnable implements Runnable {

    public final int action;

    public final DetailItemActivity activity;

    public DetailItemFocusRunnable(DetailItemActivity detailItemActivity, int action) {
        this.action = action;
        this.activity = detailItemActivity;
    }

    public final void run() {
        int action = this.action;
        DetailItemActivity detailItemActivity = this.activity;
        switch (action) {
            case 0:
                Checks.checkNotNullParameter(detailItemActivity, "this$0");
                ActivityDetailBinding detailItemBinding = detailItemActivity.binding;
                TextInputEditText textInputEditText = detailItemBinding != null ? detailItemBinding.tvMoney : null;
                if (textInputEditText != null) {
                    // Placing the selection at the text length puts the caret after the last
                    // character; for "125", that is index 3, so new input is appended.
                    textInputEditText.setSelection(textInputEditText.length());
                    return;
                }
                return;
            default:
                Checks.checkNotNullParameter(detailItemActivity, "this$0");
                ActivityDetailBinding detailItemBinding2 = detailItemActivity.binding;
                View view = detailItemBinding2 != null ? detailItemBinding2.tvMoney : null;
                if (view != null) {
                    view.requestFocus();
                    return;
                }
                return;
        }
    }
}
