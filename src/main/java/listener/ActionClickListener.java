package listener;

import android.view.View;

/**
 * A click listener whose subclasses say what a click does in dispatchAction.
 */
public abstract class ActionClickListener implements View.OnClickListener {
    /**
     * Final, so every click, from any view, reaches dispatchAction alone.
     */
    @Override
    public final void onClick(View view) {
        dispatchAction();
    }

    public abstract void dispatchAction();
}
