/*
 * Handles CategoryDialog's save and cancel buttons by the action code given at construction.
 * Action 0 passes the dialog's selectedCategory to onCategoryPicked when the callback is set; any
 * other code only dismisses.
 */
package dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class CategoryDialogClickListener implements View.OnClickListener {
    public final int action;
    public final CategoryDialog owner;

    public CategoryDialogClickListener(CategoryDialog dialog, int action) {
        this.action = action;
        this.owner = dialog;
    }

    @Override
    public final void onClick(View v) {
        int actionId = this.action;
        CategoryDialog dialog = this.owner;
        switch (actionId) {
            case 0: {
                checks.Checks.checkNotNullParameter(dialog, "this$0");
                // A zero id skips the callback; in both branches the dialog is then dismissed.
                if (dialog.selectedCategory.getId() != 0) {
                    Function1 callback = dialog.onCategoryPicked;
                    if (callback != null) {
                        callback.invoke(dialog.selectedCategory);
                    }
                    dialog.dismiss();
                }else {
                    dialog.dismiss();
                }
                return;
            }

            default: {
                checks.Checks.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
            }
        }
    }
}
