/*
 * Shows an app-open ad when the whole app comes back to the foreground. initialize builds the
 * shared pool and registers one singleton for both per-activity callbacks and process lifecycle
 * events. onActivityStarted records the latest started activity in a weak reference. After several
 * gates, the process ON_START handler uses that reference to launch ShowAds on the main thread.
 * Process ON_STOP clears the reference, so an ad is attempted only after an activity has started
 * again. All state is static and shared through the singleton.
 */
package app.appopen;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.fenvano.ads.base.AdController;
import com.fenvano.ads.base.AdEntry;

import app.ads.loader.ShowAds;

import com.fenvano.ads.base.AdStatus;

import checks.Checks;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import kotlinx.coroutines.Dispatchers;

import launcher.CoroutineLauncher;

import kotlinx.coroutines.CoroutineScopeKt;

public final class AppOpenLifecycleObserver implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    public static final AppOpenLifecycleObserver INSTANCE = new AppOpenLifecycleObserver();

    /**
     * Constant true, so the enableThisAd gate in onStateChanged never blocks.
     */
    public static final boolean enableThisAd = true;

    public static AppOpenAdPool appOpenPool;

    public static AdController listener;

    public static final ArrayList excludedActivities;

    /**
     * Weak, so a recorded activity can still be garbage collected; every reader must handle get()
     * returning null.
     */
    public static WeakReference currentActivity;

    /**
     * Set through setDisableOnce and cleared by the next ON_START that reaches its check, which
     * skips exactly one ad. If an earlier gate returns first, for example an excluded activity,
     * the flag stays set for a later return.
     */
    public static boolean disableAppOpenResumeOnce;

    public static void setDisableOnce(boolean disabled) {
        Log.d("ads_AppOpenManager", "disableAppOpenResumeOnce");

        disableAppOpenResumeOnce = disabled;
    }

    /**
     * Makes the app-open pool from units, excludes the given screens, and watches the activities
     * and the app's return to the foreground.
     */
    public static void initialize(Application application, Class[] exclusions, AppOpenAdUnit[] units) {
        // Each call replaces the pool but appends to the exclusion list, so exclusions from
        // earlier calls stay in force.
        appOpenPool = new AppOpenAdPool(units);
        excludedActivities.addAll(Arrays.asList(exclusions));
        application.registerActivityLifecycleCallbacks(INSTANCE);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(INSTANCE);
    }

    static {
        excludedActivities = new ArrayList();
        currentActivity = new WeakReference(null);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Checks.checkNotNullParameter(activity, "activity");
        Log.d("ads_AppOpenManager", "onActivityCreated: " + activity.getClass().getSimpleName());
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Checks.checkNotNullParameter(activity, "activity");
        Checks.checkNotNullParameter(outState, "p1");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        AdEntry adEntry = appOpenPool;
        AdStatus status = adEntry != null ? adEntry.getStatus() : null;
        // While the pool reports Shown, newly started activities are not recorded, so the
        // reference keeps the activity recorded before the ad. Before initialize the status is
        // null, and the activity is recorded.
        if (status != AdStatus.Shown) {
            currentActivity = new WeakReference(activity);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                Log.e("LifeCycleEvent", "on create");
                break;

            case ON_START:
                Log.e("LifeCycleEvent", "ON_START");

                if (currentActivity.get() == null) {
                    Log.e("ads_AppOpenManager", "currentActivity = null");
                    return;
                }

                AdEntry pool = appOpenPool;
                // A pool that has not been created yet does not stop the flow here; only an
                // existing, disabled pool does.
                if (pool != null && !pool.enabled) {
                    Log.e("ads_AppOpenManager", "appOpenPool = false");
                    return;
                }

                if (!enableThisAd) {
                    Log.e("ads_AppOpenManager", "enableThisAd = false");
                    return;
                }

                // No ad on top of an excluded activity.
                for (Class excluded : (ArrayList<Class>) excludedActivities) {
                    // Matching is by simple class name, so an excluded class also blocks any other
                    // class with the same simple name in another package.
                    String excludedName = excluded.getSimpleName();
                    Object current = currentActivity.get();
                    Checks.checkNotNull(current);
                    if (Checks.areEqual(excludedName, current.getClass().getSimpleName())) {
                        return;
                    }
                }

                if (disableAppOpenResumeOnce) {
                    Log.d("ads_AppOpenManager", "onActivityStarted: ad disabled once");
                    disableAppOpenResumeOnce = false;
                    return;
                }

                // A fresh main-dispatcher scope is made for each launch and no handle is kept, so
                // this show job is not tied to the pool's IO scope.
                CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null, new ShowAds(null), 3);
                break;

            case ON_RESUME:
                Log.e("LifeCycleEvent", "ON_RESUME");
                break;

            case ON_PAUSE:
                Log.e("LifeCycleEvent", "ON_PAUSE");
                break;

            case ON_STOP:
                Log.e("LifeCycleEvent", "ON_STOP");
                // Process ON_STOP means the app left the foreground. Clearing the reference here
                // makes the ON_START gate wait for an activity started after the return.
                currentActivity = new WeakReference(null);
                break;

            case ON_DESTROY:
                Log.e("LifeCycleEvent", "ON_DESTROY");
                break;

            default:
                break;
        }
    }
}
