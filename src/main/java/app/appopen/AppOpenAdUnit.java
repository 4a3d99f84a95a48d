/*
 * One app-open ad slot that loads its ad through coroutines. loadAd checks needsLoad, marks the
 * slot Loading and switches to the main dispatcher to run LoadAppOpenAd. When no load is needed it
 * returns true at once. requestAd turns the callback-based AppOpenAd.load into a suspending call:
 * it parks the caller on a cancellable continuation, which AppOpenLoadCallback later resumes with
 * the ad or with null.
 */
package app.appopen;

import android.content.Context;
import android.util.Log;

import com.fenvano.ads.base.AdController;
import com.fenvano.ads.base.LoadedAd;

import app.ads.loader.LoadAppOpenAd;
import app.ads.loader.LogCancel;

import com.fenvano.ads.base.AdStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import checks.Checks;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Dispatchers;

import launcher.CoroutineLauncher;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class AppOpenAdUnit extends LoadedAd<AppOpenAd> {
    public final String adUnitId;
    public final String name;
    public final String logTag;

    public AppOpenAdUnit() {
        super("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        this.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        this.name = "app_open_manager";
        this.logTag = "ads_AppOpenAdUnit";
    }

    public final String getTag() {
        return logTag;
    }

    public final String getLabel() {
        return name;
    }

    public final Object loadAd(Context context, long timeout, int retry, AdController listener, Continuation continuation) {
        String message = "loadAd: " + this.name;
        String tag = this.logTag;

        Log.i(tag, message);

        if (this.needsLoad()) {
            Log.i(tag, "loadAd: " + this.name + " loading");

            // Set before the switch to the main dispatcher, so anyone reading the state sees
            // Loading for the whole load.
            this.state.setValue(AdStatus.Loading);
            return CoroutineLauncher.withContext(continuation, Dispatchers.getMain(),
                    new LoadAppOpenAd(retry, timeout, context, listener, this, null));
        } else {
            Log.i(tag, "loadAd: " + this.name + " doesn't need to be loaded");
            return true;
        }
    }

    public static final Object requestAd(AppOpenAdUnit unit, Context context, AdController listener, Continuation continuation) {
        // Wraps the intercepted caller continuation. initCancellability must run before the
        // continuation is handed to the callback, so that cancelling the caller's job reaches it.
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);

        cancellable.initCancellability();
        AdRequest request = new AdRequest.Builder().build();

        Checks.checkNotNullExpressionValue(request, "Builder().build()");
        AppOpenLoadCallback callback = new AppOpenLoadCallback(unit, listener, cancellable);

        AppOpenAd.load(context, unit.adUnitId, request, callback);
        // If the waiting coroutine is cancelled, LogCancel runs with this unit.
        cancellable.invokeOnCancellation(new LogCancel(unit));

        // Returns the suspension marker while the load is pending, or the result directly if the
        // callback has already resumed the continuation.
        return cancellable.getResult();
    }
}
