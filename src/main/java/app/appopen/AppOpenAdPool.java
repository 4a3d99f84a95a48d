/*
 * Holds a fixed set of app-open ad units and decides when and how to load them. getReadyAd hands
 * out the first ready unit in array order and, when none is ready and the caller asks, starts a
 * load. loadAds does nothing while the pool is disabled or its status is Loading or Ready.
 * Otherwise it picks a loading path from the strategy through AdLoadStrategyMap. Both paths run as
 * coroutines in the pool's own scope, either as one job for the whole set or as one job per unit.
 */
package app.appopen;

import android.content.Context;
import android.util.Log;

import com.fenvano.ads.base.AdController;
import com.fenvano.ads.base.AdEntry;
import com.fenvano.ads.base.LoadedAd;

import app.ads.loader.LoadAllPools;
import app.ads.loader.LoadPool;

import com.fenvano.ads.base.AdLoadStrategy;
import com.fenvano.ads.base.AdStatus;

import checks.Checks;

import java.util.Arrays;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import launcher.CoroutineLauncher;

import kotlinx.coroutines.CoroutineScopeKt;

public final class AppOpenAdPool extends AdEntry {

    public final AdLoadStrategy strategy;
    public final String managerName;
    public final String logTag;

    public AppOpenAdPool(AppOpenAdUnit[] ads) {
        // The units array is copied, so later writes to the caller's array do not reach the pool.
        // The scope runs on the IO dispatcher under a SupervisorJob, so one failed load job does
        // not cancel the others.
        super(Arrays.copyOf(ads, ads.length), true, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
        this.managerName = "app_open_manager";
        // Fixed at construction, and the only input to the branch taken in loadAds.
        this.strategy = AdLoadStrategy.Alternative;
        this.logTag = "ads_AppOpenAdPool";
    }

    public final List<AppOpenAdUnit> getPools() {
        return Arrays.asList((AppOpenAdUnit[]) this.ads);
    }

    public final String getLabel() {
        return managerName;
    }

    public final String getTag() {
        return logTag;
    }

    @Override
    public final LoadedAd getReadyAd(Context context, boolean loadIfMissing, AdController listener) {
        Checks.checkNotNullParameter(context, "context");

        for (LoadedAd unit : (AppOpenAdUnit[]) this.ads) {
            if (unit.isReady()) {
                return unit;
            }
        }

        // With no ready unit, the fallback load uses a 30000 ms timeout and 2 retries. The caller
        // still gets null now and must ask again once loading finishes.
        if (loadIfMissing) {
            this.loadAds(context, 30000L, 2, listener);
        }

        return null;
    }

    @Override
    public final void loadAds(Context context, long timeout, int retry, AdController listener) {
        Checks.checkNotNullParameter(context, "context");

        if (!this.enabled)
            return;

        if (this.getStatus() == AdStatus.Loading || this.getStatus() == AdStatus.Ready) {
            Log.i(this.logTag, "loadAds: " + this.managerName + " is already loading or ready: status=" + this.getStatus());
            return;
        }

        String tag = this.logTag;
        Log.i(tag, "loadAds: " + this.managerName);

        CoroutineScope scope = this.scope;

        // Ordinal 0 maps to case 1 and ordinal 1 maps to case 2. Any other ordinal maps to 0 and
        // hits default, so nothing loads.
        switch (AdLoadStrategyMap.$SwitchMap$com$fenvano$ads$base$AdLoadStrategy[this.strategy.ordinal()]) {
            case 2:
                Log.i(tag, "loadAdInAlternative strategy");

                CoroutineLauncher.launch(scope, null, null, new LoadAllPools(this, context, timeout, retry, listener, null), 3);
                break;

            case 1:
                Log.i(tag, "loadAdInParallel strategy");

                LoadedAd[] units = this.ads;

                for (int index = 0; index < units.length; ++index) {
                    final AppOpenAdUnit unit = (AppOpenAdUnit) units[index];

                    CoroutineLauncher.launch(scope, null, null, new LoadPool(retry, timeout, context, listener, unit, null), 3);
                }

                break;

            default:
                break;
        }
    }
}
