package callbacks;

import android.widget.LinearLayout;

/**
 * Listener of an InputView: validate when editing ends, onIdle when editing starts, onInputChanged
 * on each edit, loadBanner when the unit button (passed as anchor) is tapped.
 */
public interface ActionListener {
    default void validate() {
    }

    default void onIdle() {
    }

    default void loadBanner(LinearLayout anchor) {
    }

    default void onInputChanged(String text) {
    }
}
