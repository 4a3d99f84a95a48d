package app.ui.dialog;

import android.view.View;

/** A row click that runs its subclass's dispatchAction. */
public abstract class Action implements View.OnClickListener {
    public abstract void dispatchAction();

    @Override
    public void onClick(View view) {
        // The clicked view is ignored; every click runs dispatchAction.
        dispatchAction();
    }
}
