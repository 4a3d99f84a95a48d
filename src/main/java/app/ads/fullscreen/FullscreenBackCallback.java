package app.ads.fullscreen;

import androidx.activity.OnBackPressedCallback;

/**
 * Enabled from construction, so back presses are consumed while it is registered. The int argument
 * is unused.
 */
public final class FullscreenBackCallback extends OnBackPressedCallback {

    public FullscreenBackCallback(int kind) {
        super(true);
    }

    @Override
    public final void handleOnBackPressed() {
        // back presses are consumed without any action
    }
}
