/*
 * Holds a second kind of native ad pool with the same enabled and status guards, IO scope and
 * first-ready lookup as NativeAdPool. Under its fixed Alternative strategy, loadAds passes the
 * pool, the attempt count, the application context and the time limit to one LoadLoopWithDelay
 * coroutine. obtainAd returns the first ready holder in array order, or starts a pool load and
 * returns null.
 */
package app.ads.nativead;

import android.content.Context;
import android.util.Log;

import app.ads.AdLoadOnce;
import app.ads.LoadLoopWithDelay;

import com.fenvano.ads.base.AdLoadStrategy;
import com.fenvano.ads.base.AdStatus;

import java.util.Arrays;
import java.util.List;

import com.fenvano.ads.base.AdController;
import com.fenvano.ads.base.AdEntry;
import com.fenvano.ads.base.LoadedAd;
import checks.Checks;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import launcher.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Pool of native ads that hands out the first one that is ready.
 */
public final class NativeAdPoolParallel extends AdEntry {
    public final String poolName;
    public final AdLoadStrategy strategy = AdLoadStrategy.Alternative;
    public final String logTag = "ads_NativeAdPool";
    public NativeAdPoolParallel(NativeAdHolder[] pool, String poolName, boolean enable) {
        // The copied array and the SupervisorJob-backed IO scope work as in NativeAdPool: caller
        // edits do not reach the pool, and one failed load does not cancel the rest.
        super(Arrays.copyOf(pool, pool.length), enable, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
        this.poolName = poolName;
    }


    /** The holders in priority order (LoadLoopWithDelay walks them). */
    public final List<NativeAdHolder> getHolders() {
        return Arrays.asList((NativeAdHolder[]) ads);
    }

    @Override
    public final void loadAds(Context context, long timeLimit, int attempts, AdController config) {
        if (!enabled) {
            return;
        }
        Context applicationContext = context.getApplicationContext();

        // A Loading or Ready status returns early, so a second call during a load launches
        // nothing.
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
                int index = 0;
                for (NativeAdHolder ad : (NativeAdHolder[]) ads) {
                    int finalIndex = index;
                    // only the last ad is given the attempts count, the others get 0
                    index++;
                    // With three holders and attempts 2, indices 0 and 1 get 0 and index 2 gets 2.
                    int finalAttempts = (finalIndex == ((NativeAdHolder[]) ads).length - 1) ? attempts : 0;
                    CoroutineLauncher.launch(scope, null, null, new AdLoadOnce(ad, applicationContext, timeLimit, finalAttempts, null), 3);
                }
                break;
            case Alternative:
                Checks.checkNotNullExpressionValue(applicationContext, "context");
                Log.i(logTag, "loadAd alternative strategy");
                // LoadLoopWithDelay takes the attempt count before the context, unlike AdLoadOnce,
                // and receives the whole pool so it can walk getHolders.
                CoroutineLauncher.launch(scope, null, null, new LoadLoopWithDelay(this, attempts, applicationContext, timeLimit, null), 3);
                break;
        }
    }

    @Override
    public final LoadedAd obtainAd(Context context, boolean loadIfReady, AdController config) {
        if (enabled) {
            for (NativeAdHolder ad : (NativeAdHolder[]) ads) {
                // The first ready holder in array order is returned; if none is ready, loadIfReady
                // decides whether a pool load starts, and null comes back either way.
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
