/*
 * Runs one of three delayed actions on a NativeFullscreen2Activity, chosen by the kind fixed when
 * the task is built. Kind 0 dismisses the activity's loading dialog. Kind 1 makes its close button
 * visible, focusable and clickable. Any other kind presses that button. Each step reads the
 * activity's fields again at run time and skips a null, so a dialog or button that is not yet set
 * makes the step do nothing.
 */
package app.ads.fullscreen;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import checks.Checks;
import com.fenvano.ads.native_full.NativeFullscreen2Activity;

public final class Fullscreen2Task implements Runnable {
    public final NativeFullscreen2Activity activity;
    public final int kind;

    public Fullscreen2Task(NativeFullscreen2Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        NativeFullscreen2Activity act = this.activity;
        switch (kind) {
            case 0: {
                Checks.checkNotNullParameter(act, "this$0");
                Dialog dialog = act.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            case 1: {
                Checks.checkNotNullParameter(act, "this$0");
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
                break;
            }
            default: {
                Checks.checkNotNullParameter(act, "this$0");
                ImageView closeButton4 = act.imageClose;
                // A screen already closed by hand is not closed again.
                if (closeButton4 != null && !act.isFinishing()) {
                    // performClick runs whatever click listener the button holds, so a timed close
                    // takes the same path as a tap.
                    closeButton4.performClick();
                }
                break;
            }
        }
    }
}
