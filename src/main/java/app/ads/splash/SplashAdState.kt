/*
 * Global mutable splash state, with fields read and written directly by the other ad classes.
 */
package app.ads.splash

import android.app.Activity
import ads.interstitial.InterstitialAdPool
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job

/** The splash interstitial's state, shared by SplashRunnable and app/ads2. */
object SplashAdState {
    var adEntry: InterstitialAdPool? = null
    var adJob: Job? = null
    var timeoutJob: Job? = null
    var safeForOtherInters = false
    var timeoutMillis = 23000L
    var showDelayMs = 300L
    /**
     * The gap in milliseconds that InterstitialAdPool.show and AdTiming require after the last
     * full-screen ad.
     */
    var safeTimeout = 15000
    var activityRef: WeakReference<Activity>? = null
    var allowScreen: Class<*> = Activity::class.java
    var adShown = false

    /**
     * The same gap as safeTimeout, as a Long.
     */
    val delayMs get() = safeTimeout.toLong()
}
