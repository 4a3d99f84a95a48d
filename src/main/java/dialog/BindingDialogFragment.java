/*
 * Base for dialog fragments whose content comes from a view binding. onCreateDialog calls the
 * subclass's createBinding, stores the result in binding and only then calls setupViews, so
 * setupViews can read getBinding; the binding's root view is then placed in an AlertDialog built
 * on the host activity. onStart gives the window a transparent background and stretches it to full
 * width with content height. Several lifecycle overrides are final and only call the superclass,
 * which keeps subclasses from changing them.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BindingDialogFragment<VBinding extends androidx.viewbinding.ViewBinding> extends androidx.fragment.app.DialogFragment {
    /**
     * Null until onCreateDialog stores the result of createBinding; reads should go through
     * getBinding.
     */
    public androidx.viewbinding.ViewBinding binding;

    public BindingDialogFragment() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        androidx.viewbinding.ViewBinding created = createBinding();
        checks.Checks.checkNotNullParameter(created, "<set-?>");
        // Stored before setupViews runs, because subclass setupViews methods read the views
        // through getBinding.
        binding = created;
        setupViews();
        setCancelable(true);
        // requireActivity throws if the fragment is not attached to an activity at this point.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireActivity());
        View view = getBinding().getRoot();
        builder.setView(view);
        return builder.create();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // With the default dialog background cleared, only the inflated layout itself is
                // drawn.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        Dialog shownDialog = getDialog();
        if (shownDialog != null) {
            Window window = shownDialog.getWindow();
            if (window != null) {
                // The width fills the parent and the height fits the content, applied each time
                // the fragment starts.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        checks.Checks.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    public final androidx.viewbinding.ViewBinding getBinding() {
        androidx.viewbinding.ViewBinding b = binding;
        // A read before onCreateDialog has stored a binding ends in an exception instead of
        // returning null.
        if (b == null) {
            checks.Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return b;
    }

    public abstract androidx.viewbinding.ViewBinding createBinding();

    /**
     * Empty by default; runs once per onCreateDialog, after binding is set and before the
     * AlertDialog is built.
     */
    public void setupViews() {}

}
