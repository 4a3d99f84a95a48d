package app.ads.pool

import android.app.Activity
import app.appopen.AppOpenLifecycleObserver
import java.lang.ref.WeakReference

/** The app-open state as ShowAds reads it: AppOpenLifecycleObserver's current activity, listener and pool. */
object AdState {
    /**
     * The cast is unchecked, so the element type is not verified at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    val activity: WeakReference<Activity> get() = AppOpenLifecycleObserver.currentActivity as WeakReference<Activity>
    /**
     * Getters, so each read sees the observer's current values.
     */
    val controller get() = AppOpenLifecycleObserver.listener
    val pool get() = AppOpenLifecycleObserver.appOpenPool
}
