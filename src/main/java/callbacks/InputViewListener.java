package callbacks;

import android.widget.LinearLayout;

/**
 * Listener of an InputView: validate when editing ends, onEditStart when editing starts, onInputChanged
 * on each edit, onUnitClick when the unit button (passed as anchor) is tapped.
 */
public interface InputViewListener {
    /**
     * Every event has an empty default, so a listener overrides only what it needs.
     */
    default void validate() {
    }

    default void onEditStart() {
    }

    default void onUnitClick(LinearLayout anchor) {
    }

    default void onInputChanged(String text) {
    }
}
