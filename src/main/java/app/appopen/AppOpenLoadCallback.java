/*
 * Receives the outcome of one AppOpenAd.load and resumes the coroutine suspended in requestAd. On
 * failure it logs, notifies the optional listener and resumes with null. On success it attaches a
 * paid-event listener, logs a "<name>_loaded" event and resumes with the loaded ad.
 */
package app.appopen;

import android.util.Log;

import com.fenvano.ads.base.AdController;

import app.ads.tracking.AdRevenueTracker;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import checks.Checks;

import kotlinx.coroutines.CancellableContinuation;

import app.ads.tracking.PaidEventListener;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdUnit manager;
    public final AdController listener;
    public final CancellableContinuation continuation;

    public AppOpenLoadCallback(AppOpenAdUnit manager, AdController listener, CancellableContinuation continuation) {
        this.manager = manager;
        this.listener = listener;
        this.continuation = continuation;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Checks.checkNotNullParameter(loadAdError, "p0");

        AppOpenAdUnit unit = this.manager;
        Log.e(unit.logTag, "loadAd: " + unit.name + " onAdFailedToLoad: " + loadAdError.getMessage());

        super.onAdFailedToLoad(loadAdError);

        AdController listener = this.listener;
        if (listener != null)
            listener.onLoadFailed(unit.adUnitId, loadAdError);

        // Failure resumes with null rather than an exception, so the waiting code sees a missing
        // ad instead of a thrown error.
        this.continuation.resumeWith(null);
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        Checks.checkNotNullParameter(ad, "p0");

        super.onAdLoaded(ad);

        // Attached before the ad is handed to the caller, so it is in place before any show.
        ad.setOnPaidEventListener(new PaidEventListener(this.listener, ad, this.manager, 0));

        AppOpenAdUnit unit = this.manager;
        // With the name set by AppOpenAdUnit's constructor, this logs "app_open_manager_loaded".
        AdRevenueTracker.logEvent(unit.name + "_loaded");

        this.continuation.resumeWith(ad);
    }
}
