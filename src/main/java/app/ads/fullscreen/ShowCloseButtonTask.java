/*
 * Reveals a NativeFullscreenActivity's close button when run: first visible, then focusable, then
 * clickable. It rereads the field before each step and skips any step while the field is null.
 */
package app.ads.fullscreen;

import android.view.View;
import android.widget.ImageView;

import checks.Checks;
import com.fenvano.ads.native_full.NativeFullscreenActivity;

public final class ShowCloseButtonTask implements Runnable {

    public final NativeFullscreenActivity activity;

    public ShowCloseButtonTask(NativeFullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        NativeFullscreenActivity act = this.activity;
        Checks.checkNotNullParameter(act, "this$0");
        // These are the same steps as Fullscreen2Task kind 1, for the other activity type.
        ImageView closeButton = act.imageClose;
        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
        }
        ImageView closeButton2 = act.imageClose;
        if (closeButton2 != null) {
            closeButton2.setFocusable(true);
        }
        ImageView closeButton3 = act.imageClose;
        if (closeButton3 != null) {
            closeButton3.setClickable(true);
        }
    }
}
