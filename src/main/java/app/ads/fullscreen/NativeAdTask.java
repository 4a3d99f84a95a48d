/*
 * Holds the three delayed jobs a NativeFullscreenFragment posts on the main looper, chosen by
 * kind. Kind 0 is the fragment's own autoSkipTask, kind 1 ends the loading dialog, and kind 2
 * shows the close button. Each job touches only fields on the fragment and checks them for null,
 * so a run before a field is set changes nothing.
 */
package app.ads.fullscreen;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.fenvano.ads.base.AdController;
import checks.Checks;

public final class NativeAdTask implements Runnable {

    public final NativeFullscreenFragment owner;
    public final int kind;

    public NativeAdTask(NativeFullscreenFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        NativeFullscreenFragment fragment = owner;
        switch (kind) {
            case 0: { // auto-skip scheduled in onResume
                Checks.checkNotNullParameter(fragment, "this$0");
                // This clears nativeAd and calls onClose("") exactly like the close-button click, so
                // auto-skip and manual close end in the same state.
                fragment.nativeAd = null;
                AdController adController = fragment.adCallback;
                if (adController != null) {
                    adController.onClose("");
                }
                break;
            }
            case 1: { // loading dialog timeout scheduled in onViewCreated
                Checks.checkNotNullParameter(fragment, "this$0");
                // The dialog field is null when onViewCreated skipped creating it, and then this
                // step does nothing.
                Dialog dialog = fragment.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            default: { // close button reveal scheduled in onViewCreated
                Checks.checkNotNullParameter(fragment, "this$0");
                // This run is what lets the close button take taps. It comes timeToShowCloseBtn
                // after the view is created, or 5000 ms when there is no config.
                ImageView imageView = fragment.closeButton;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                ImageView imageView2 = fragment.closeButton;
                if (imageView2 != null) {
                    imageView2.setFocusable(true);
                }
                ImageView imageView3 = fragment.closeButton;
                if (imageView3 != null) {
                    imageView3.setClickable(true);
                }
                break;
            }
        }
    }
}
