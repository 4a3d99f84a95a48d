package dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class DefaultItemViewTypeAdapter extends LinearSmoothScroller {

    public DefaultItemViewTypeAdapter(Context context) {
        super(context);
    }

    @Override
<<<<<<< HEAD
    protected final int getVerticalSnapPreference() {
        // Always -1 (snap to start), whatever the state.
=======
    public final int getHorizontalSnapPreference() {
        // Always -1 (SNAP_TO_START): the picked category of the horizontal row scrolls to its start.
>>>>>>> h7-main
        return -1;
    }
}
