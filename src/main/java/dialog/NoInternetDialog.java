/*
 * Dialog that shows the dialog_no_internet layout with no view wiring. createBinding binds the
 * inflated root, and onCreateDialog centres the window after the base class builds the dialog.
 */
package dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import saving.tracker.expense.planner.R;

import saving.tracker.expense.planner.databinding.DialogNoInternetBinding;

public final class NoInternetDialog extends BindingDialogFragment<DialogNoInternetBinding> {

    public NoInternetDialog() {
    }

    /**
     * Nothing to wire; the layout is shown exactly as inflated.
     */
    @Override
    public final void setupViews() {
    }

    @NonNull
    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.dialog_no_internet, null, false);
        if (rootView != null) {
            return DialogNoInternetBinding.bind(rootView);
        }else {
            String fieldName = "rootView";
            // The message names the null root view rather than a view id, unlike the other
            // dialogs.
            throw new NullPointerException(fieldName);
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        setCancelable(true);
        Window window = dialog.getWindow();
        checks.Checks.checkNotNull(window);
        // It is set after the base dialog exists, so the window is available.
        window.setGravity(Gravity.CENTER);

        return dialog;
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        checks.Checks.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
    }

}
