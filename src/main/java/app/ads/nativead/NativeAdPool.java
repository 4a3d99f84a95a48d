/*
 * Keeps an ordered set of native ad holders that share one IO coroutine scope and a single enabled
 * switch. loadAds starts loading only when the pool is enabled and its AdEntry status is neither
 * Loading nor Ready. Under the fixed Alternative strategy it hands the whole pool to one
 * AdLoadSequence coroutine. obtainAd gives out the first ready holder in array order, and
 * getShownAd and obtain give out the first holder whose state is Shown.
 */
package app.ads.nativead;

import android.content.Context;
import android.util.Log;

import com.fenvano.ads.base.AdLoadStrategy;
import com.fenvano.ads.base.AdStatus;

import java.util.Arrays;
import java.util.List;

import com.fenvano.ads.base.AdController;
import com.fenvano.ads.base.AdEntry;
import com.fenvano.ads.base.LoadedAd;
import app.ads.AdLoadSequence;
import app.ads.SingleAdLoad;
import checks.Checks;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import launcher.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Pool of native ads that hands out the first one that is ready.
 */
public final class NativeAdPool extends AdEntry {
    public final String poolName;
    public final AdLoadStrategy strategy = AdLoadStrategy.Alternative;
    public final String logTag = "ads_NativeAdPool";
    public NativeAdPool(NativeAdHolder[] pool, String poolName, boolean enabled) {
        // Arrays.copyOf gives the pool its own array, so later writes to the caller's array do not
        // change the pool. The SupervisorJob keeps one failed load coroutine from cancelling its
        // siblings in this scope.
        super(Arrays.copyOf(pool, pool.length), enabled, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
        this.poolName = poolName;
    }

    public final NativeAdHolder getShownAd() {
        if (enabled) {
            // Holders are scanned in array order and the first Shown one wins; a disabled pool or
            // a pool with no shown holder yields null.
            for (NativeAdHolder ad : (NativeAdHolder[]) ads) {
                if (ad.state.getValue() == AdStatus.Shown) {
                    return ad;
                }
            }
        }
        return null;
    }


    /** The holders in priority order (AdLoadSequence walks them). */
    public final List<NativeAdHolder> getHolders() {
        return Arrays.asList((NativeAdHolder[]) ads);
    }

    /** The holder whose ad is on screen (the full-screen activities take it back up). */
    public final NativeAdHolder obtain() {
        return getShownAd();
    }

    @Override
    public final void loadAds(Context context, long timeLimit, int attempts, AdController config) {
        if (!enabled) {
            return;
        }
        Context applicationContext = context.getApplicationContext();

        // A pool that is already Loading or Ready starts nothing, so repeated calls do not stack
        // load coroutines.
        if (getStatus() == AdStatus.Loading || getStatus() == AdStatus.Ready || !enabled) {
            Log.i(logTag, "loadAds: " + poolName + " is already loading or ready: status=" + getStatus() + " or enable = " + enabled);
            return;
        }
        Log.i(logTag, "loadAds: " + poolName);
        CoroutineScope scope = this.scope;
        switch (strategy) {
            case Parallel:
                Checks.checkNotNullExpressionValue(applicationContext, "context");
                Log.i(logTag, "loadAd parallel strategy");
                for (NativeAdHolder ad : (NativeAdHolder[]) ads) {
                    CoroutineLauncher.launch(scope, null, null, new SingleAdLoad(ad, applicationContext, timeLimit, attempts, null), 3);
                }
                break;
            case Alternative:
                Checks.checkNotNullExpressionValue(applicationContext, "context");
                Log.i(logTag, "loadAd alternative strategy");
                // The loader receives the application context rather than the caller's context, so
                // the long-lived scope keeps no shorter-lived context.
                CoroutineLauncher.launch(scope, null, null, new AdLoadSequence(this, applicationContext, timeLimit, attempts, null), 3);
                break;
        }
    }

    @Override
    public final LoadedAd obtainAd(Context context, boolean loadIfReady, AdController config) {
        if (enabled) {
            for (NativeAdHolder ad : (NativeAdHolder[]) ads) {
                // With two ready holders, index 0 is returned. With none ready and loadIfReady
                // true, a pool load is started, but this call still returns null.
                if (ad.isReady()) {
                    return ad;
                }
            }
            if (loadIfReady) {
                loadAd(this, context, 0L, 0, null, 14);
            }
        }
        return null;
    }
}
