/*
 * Dialog fragment that shows the dialog_error layout through view binding, can be cancelled and
 * centres its window.
 */
package saving.tracker.expense.planner.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import checks.Checks;
import dialog.BindingDialogFragment;
import saving.tracker.expense.planner.databinding.DialogErrorBinding;

import saving.tracker.expense.planner.R;

public final class ErrorDialogFragment extends BindingDialogFragment<DialogErrorBinding> {

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // With a null parent, the root's layout attributes are not applied at inflation time.
        View view = getLayoutInflater().inflate(R.layout.dialog_error, null, false);
        // A null view is reported as a NullPointerException naming rootView, so it never reaches
        // bind.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return DialogErrorBinding.bind(view);
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // Being cancelable lets a back press close the dialog, and that close then goes through
        // onDismiss.
        setCancelable(true);
        Window window = dialog.getWindow();
        Checks.checkNotNull(window);
        // The window sits centred on screen.
        window.setGravity(Gravity.CENTER);
        return dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Checks.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
    }
}
