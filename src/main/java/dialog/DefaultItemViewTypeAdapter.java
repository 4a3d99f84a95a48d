package dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class DefaultItemViewTypeAdapter extends LinearSmoothScroller {

    public DefaultItemViewTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected final int getVerticalSnapPreference() {
        // Always -1 (snap to start), whatever the state.
        return -1;
    }
}
