/*
 * Relays the ad SDK's callbacks for one NativeAdHolder. Each event is logged under the holder's
 * tag and label and passed, with its ad unit id, to the holder's AdController when one is set. A
 * click also raises the app-open observer's disable-once flag and, for auto-loading holders,
 * starts a fresh AdLoadRun. A load failure resumes the continuation the loader suspended on, and
 * an impression marks the holder Shown.
 */
package app.ads.nativead;

import android.content.Context;
import android.util.Log;

import app.ads.AdLoadRun;
import app.appopen.AppOpenLifecycleObserver;

import com.fenvano.ads.base.AdStatus;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.fenvano.ads.base.AdController;
import checks.Checks;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.GlobalScope;
import launcher.CoroutineLauncher;

public final class NativeAdListener extends AdListener {
    public final NativeAdHolder ad;
    public final Context context;
    public final CancellableContinuation continuation;

    public NativeAdListener(NativeAdHolder ad, Context context, CancellableContinuation continuation) {
        this.ad = ad;
        this.context = context;
        this.continuation = continuation;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        Log.i(ad.logTag, ad.label + " onAdClicked");
        AppOpenLifecycleObserver.setDisableOnce(true);
        if (ad.autoLoad) {
            // The reload runs in GlobalScope, not in a pool's scope, so cancelling a pool's scope
            // does not stop it; it reuses this listener's holder and context.
            CoroutineLauncher.launch(GlobalScope.INSTANCE, null, null, new AdLoadRun(ad, context, null), 3);
        }
        // listener may be null, so every callback checks it before forwarding.
        AdController listener = ad.listener;
        if (listener != null) {
            listener.onClicked(ad.adUnitId);
        }
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        Log.i(ad.logTag, ad.label + " onAdClosed");
        AdController listener = ad.listener;
        if (listener != null) {
            listener.onClosed(ad.adUnitId);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Checks.checkNotNullParameter(loadAdError, "p0");
        super.onAdFailedToLoad(loadAdError);
        Log.i(ad.logTag, ad.label + " onAdFailedToLoad");
        AdController listener = ad.listener;
        if (listener != null) {
            listener.onFailed(ad.adUnitId, loadAdError);
        }
        // The controller is told first; resuming with null then lets the coroutine awaiting this
        // load carry on without an ad. A CancellableContinuation can be resumed only once.
        continuation.resumeWith(null);
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        Log.i(ad.logTag, ad.label + " onAdImpression");
        AdController listener = ad.listener;
        if (listener != null) {
            listener.onImpression(ad.adUnitId);
        }
        // The state changes after the controller has been notified; NativeAdPool.getShownAd finds
        // the holder by this Shown status.
        ad.mutableState.setValue(AdStatus.Shown);
    }
}
