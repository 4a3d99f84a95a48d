/*
 * Ad listener used around the splash screen and by other callers; kind decides both how target is
 * cast and what each event does. Kinds 0 and 1 treat target as a SplashActivity: showing an ad
 * marks it proceeded and cancels its job, and a dismissal or failure sends it on to the next
 * screen, with kind 0 also stamping InterstitialSafeTimer.lastShownTime. Kind 1 may chain a native
 * fullscreen ad from the splash cache, handing over to a new kind-0 callback. Any other kind
 * treats target as a Function0 to run after a dismissal or a failed show, and kind 2 also calls
 * setDisableOnce on the app-open observer when an ad loads.
 */
package saving.tracker.expense.planner.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fenvano.ads.native_full.NativeFullscreenConfig;
import com.fenvano.ads.native_full.NativeFullscreenMultipleActivity;
import com.google.android.gms.ads.AdError;

import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function0;

import app.prefs.AppPreferences;
import app.ads.fullscreen.NativeAdCache;
import com.fenvano.ads.base.AdController;
import com.fenvano.ads.base.AdEntry;
import app.appopen.AppOpenLifecycleObserver;
import checks.Checks;
import ads.AdPlacement;
import timer.InterstitialSafeTimer;

public final class SplashAdCallback extends AdController {

    /**
     * Only 0, 1 and 2 have their own branches. Other values share the Function0 path, which needs
     * target to be a Function0.
     */
    public final int kind;

    public final Object target;

    public SplashAdCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdLoaded(String adUnitId) {
        switch (kind) {
            case 1:
                Checks.checkNotNullParameter(adUnitId, "adUnitId");
                return;
            case 2:
                Checks.checkNotNullParameter(adUnitId, "adUnitId");
                AppOpenLifecycleObserver.setDisableOnce(true);
                return;
        }
        Checks.checkNotNullParameter(adUnitId, "adUnitId");
    }

    @Override
    public final void onAdDismissed(String adUnitId) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Checks.checkNotNullParameter(adUnitId, "adUnitId");
                SplashActivity activity = (SplashActivity) target;
                activity.continueToNextScreen();
                Log.i("ads_inter_safe_timer", "InterstitialSafeTimer -> set last time show");
                // The stamp is taken after moving on and records the time of this dismissal.
                InterstitialSafeTimer.lastShownTime = System.currentTimeMillis();
                return;
            }
            case 1:
                Checks.checkNotNullParameter(adUnitId, "adUnitId");
                // When this preference is off, kind 1 behaves like kind 0 on dismissal.
                if (AppPreferences.isInterNativeFullSplash()) {
                    Activity activity = (SplashActivity) target;
                    // A fresh kind-0 callback is registered under the splash tag. Each skip below
                    // calls it directly, which moves the splash on and stamps the timer.
                    SplashAdCallback splashAdCallback = new SplashAdCallback(activity, 0);
                    Checks.checkNotNullParameter(activity, "activity");
                    Object tag = "splash";
                    AdEntry adEntry =
                            (AdEntry) NativeAdCache.entries.get(tag);
                    NativeFullscreenConfig nativeFullscreenConfig =
                            (NativeFullscreenConfig) NativeAdCache.configs.get(tag);
                    NativeAdCache.controllers.put(tag, splashAdCallback);
                    // A missing config counts as enabled; a config whose getEnable() is false
                    // skips straight to the kind-0 path.
                    if (nativeFullscreenConfig == null || nativeFullscreenConfig.getEnable()) {
                        if (adEntry == null) {
                            splashAdCallback.onAdDismissed("");
                        } else if (System.currentTimeMillis() - (nativeFullscreenConfig != null ? nativeFullscreenConfig.getLastTimeShow() : 0L) < (nativeFullscreenConfig != null ? nativeFullscreenConfig.getIntervalTimeBetweenAds() : 15000L)) {
                            splashAdCallback.onAdDismissed("");
                        } else {
                            // Launches the fullscreen activity with the pool name splash; the
                            // splash screen does not move on at this point.
                            Intent intent = new Intent(activity, NativeFullscreenMultipleActivity.class);
                            intent.putExtra("POOL_NAME", (String) tag);
                            activity.startActivity(intent);
                        }
                    } else {
                        splashAdCallback.onAdDismissed("");
                    }
                } else {
                    SplashActivity activity = (SplashActivity) target;
                    activity.continueToNextScreen();
                    Log.i("ads_inter_safe_timer", "InterstitialSafeTimer -> set last time show");
                    InterstitialSafeTimer.lastShownTime = System.currentTimeMillis();
                }
                return;
        }
        // Any other kind runs the supplied Function0 once the ad closes.
        Checks.checkNotNullParameter(adUnitId, "adUnitId");
        ((Function0) target).invoke();
    }

    @Override
    public final void onAdFailedToShow(String adUnitId, AdError error) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Checks.checkNotNullParameter(adUnitId, "adUnitId");
                Checks.checkNotNullParameter(error, "error");
                // The superclass handler runs before the splash moves on.
                super.onAdFailedToShow(adUnitId, error);
                SplashActivity activity = (SplashActivity) target;
                activity.continueToNextScreen();
                Log.i("ads_inter_safe_timer", "InterstitialSafeTimer -> set last time show");
                InterstitialSafeTimer.lastShownTime = System.currentTimeMillis();
                return;
            }
            // Kind 1 moves on after a failed show but, unlike kind 0, leaves InterstitialSafeTimer
            // unchanged.
            case 1: {
                Checks.checkNotNullParameter(adUnitId, "adUnitId");
                Checks.checkNotNullParameter(error, "error");
                super.onAdFailedToShow(adUnitId, error);
                SplashActivity activity = (SplashActivity) target;
                activity.continueToNextScreen();
                return;
            }
        }
        Checks.checkNotNullParameter(adUnitId, "adUnitId");
        Checks.checkNotNullParameter(error, "error");
        super.onAdFailedToShow(adUnitId, error);
        ((Function0) target).invoke();
    }

    @Override
    public final void onAdFailedToLoad(String adUnitId, AdError error) {
        // Only kind 1 reacts to a failed load, by moving the splash on. Kind 0 and the others just
        // check their arguments, so for them a failed load does not advance the screen here.
        switch (kind) {
            case 1:
                Checks.checkNotNullParameter(adUnitId, "adUnitId");
                Checks.checkNotNullParameter(error, "error");
                SplashActivity activity = (SplashActivity) target;
                activity.continueToNextScreen();
                return;
        }
        Checks.checkNotNullParameter(adUnitId, "adUnitId");
        Checks.checkNotNullParameter(error, "error");
    }

    @Override
    public final void onAdShowed(String adUnitId) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Checks.checkNotNullParameter(adUnitId, "adUnitId");
                SplashActivity activity = (SplashActivity) target;
                activity.proceeded = true;
                Job job = activity.job;
                if (job != null) {
                    job.cancel(null);
                }
                return;
            }
            case 1: {
                Checks.checkNotNullParameter(adUnitId, "adUnitId");
                SplashActivity activity = (SplashActivity) target;
                activity.proceeded = true;
                Job job = activity.job;
                if (job != null) {
                    job.cancel(null);
                }
                return;
            }
        }
        Checks.checkNotNullParameter(adUnitId, "adUnitId");
    }

    @Override
    public final void preloadAds() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                if (AppPreferences.isNativeLanguage()) {
                    AdEntry.loadAd(AdPlacement.nativeLanguage, (SplashActivity) target,
                            60000L, 2, null, 8);
                }
                if (AppPreferences.isSecondNativeLanguageAds()) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    SplashActivity activity = (SplashActivity) target;
                    handler.postDelayed(new SplashRunnable(activity, 3), 500L);
                    return;
                }
                return;
            }
            // Kind 1 does the same, using SplashRunnable kind 2, and then reloads the splash entry
            // in NativeAdCache, the same tag that onAdDismissed looks up.
            case 1: {
                if (AppPreferences.isNativeLanguage()) {
                    AdEntry.loadAd(AdPlacement.nativeLanguage, (SplashActivity) target,
                            60000L, 2, null, 8);
                }
                if (AppPreferences.isSecondNativeLanguageAds()) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    SplashActivity activity = (SplashActivity) target;
                    handler.postDelayed(new SplashRunnable(activity, 2), 500L);
                }
                if (AppPreferences.isInterNativeFullSplash()) {
                    NativeAdCache.reloadAd((SplashActivity) target, "splash");
                    return;
                }
                return;
            }
        }
    }
}
