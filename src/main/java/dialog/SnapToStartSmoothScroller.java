package dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Scrolls the target item to the start of a horizontal row instead of the nearest edge.
 */
public final class SnapToStartSmoothScroller extends LinearSmoothScroller {

    public SnapToStartSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public final int getHorizontalSnapPreference() {
        // Always -1 (SNAP_TO_START): the picked category of the horizontal row scrolls to its start.
        return SNAP_TO_START;
    }
}
