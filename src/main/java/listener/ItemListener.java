package listener;

import android.widget.LinearLayout;

/** Told when a picker's layout is ready. */
public interface ItemListener {
    /**
     * Receives the picker's layout once it is ready.
     */
    void onLayoutReady(LinearLayout linearLayout);
}
