/*
 * Dispatches DeleteDialog clicks by action code: 0 runs onConfirm if it is set and then dismisses,
 * and any other code only dismisses.
 */
package dialog;

import kotlin.jvm.functions.Function0;

import android.view.View;

public final class DeleteDialogClickListener implements View.OnClickListener {
    public final int action;
    public final DeleteDialog owner;

    public DeleteDialogClickListener(DeleteDialog dialog, int action) {
        this.action = action;
        this.owner = dialog;
    }

    @Override
    public final void onClick(View v) {
        int actionId = this.action;
        DeleteDialog instance = owner;
        switch (actionId) {
            case 0: {
                checks.Checks.checkNotNullParameter(instance, "this$0");
                Function0 callback = instance.onConfirm;

                if (callback != null) {
                    callback.invoke();
                }
                // dismissAllowingStateLoss still closes the dialog after the activity has saved
                // its state, where plain dismiss would throw.
                instance.dismissAllowingStateLoss();
                return;
            }
            default: {
                checks.Checks.checkNotNullParameter(instance, "this$0");
                instance.dismissAllowingStateLoss();
            }
        }
    }


}
