/*
 * A click listener that does nothing for any action code. setOnClickListener also marks a view
 * clickable, so attaching this listener makes the view take clicks without reacting to them.
 */
package saving.tracker.expense.planner.ui.activity;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public final int action;

    public NoOpClickListener(int action) {
        this.action = action;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                return;
            default:
                return;
        }
    }
}
