package listener;

import android.view.View;

/**
 * A click listener whose subclasses say what a click does in run.
 */
public abstract class BaseClickListener implements View.OnClickListener {
    /**
     * Final, so the clicked view is ignored and only run decides.
     */
    @Override
    public final void onClick(View view) {
        run();
    }

    public abstract void run();
}
