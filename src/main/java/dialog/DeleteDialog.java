/*
 * Confirmation dialog that shows message and offers delete and cancel buttons. message is read
 * only once, in setupViews during onCreateDialog, so changing it after the dialog is created does
 * not update the text. DeleteDialogClickListener runs onConfirm for the delete button.
 */
package dialog;

import kotlin.jvm.functions.Function0;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.rey.material.widget.TextView;

import saving.tracker.expense.planner.R;

import saving.tracker.expense.planner.databinding.FragmentDeleteBinding;

public final class DeleteDialog extends BindingDialogFragment<FragmentDeleteBinding> {
    /**
     * A null message shows an empty text view.
     */
    public String message;
    /**
     * Optional; when it is null, the delete button only dismisses.
     */
    public Function0 onConfirm;

    @NonNull
    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // Looks up btnCancel, then btnDelete, then tvDelete; missingId is the first one found
        // absent.
        View rootView = getLayoutInflater().inflate(R.layout.fragment_delete, null, false);
        int cancelBtnId = R.id.btnCancel;
        int missingId = cancelBtnId;
        TextView cancelBtn = (TextView) rootView.findViewById(cancelBtnId);

        if (cancelBtn != null) {
            int deleteBtnId = R.id.btnDelete;
            missingId = deleteBtnId;
            TextView deleteBtn = (TextView) rootView.findViewById(deleteBtnId);

            if (deleteBtn != null) {
                int messageTvId = R.id.tvDelete;
                missingId = messageTvId;
                android.widget.TextView messageTv = (android.widget.TextView) rootView.findViewById(messageTvId);
                if (messageTv != null) {
                    return FragmentDeleteBinding.bind(rootView);
                }
            }
        }

        String idResource = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(idResource));
    }

    @Override
    public final void setupViews() {
        ((FragmentDeleteBinding) this.getBinding()).tvDelete.setText(this.message);

        ((FragmentDeleteBinding) this.getBinding()).btnDelete.setOnClickListener(
                new DeleteDialogClickListener(this, 0));

        ((FragmentDeleteBinding) this.getBinding()).btnCancel.setOnClickListener(
       new DeleteDialogClickListener(this, 1));
    }

}
