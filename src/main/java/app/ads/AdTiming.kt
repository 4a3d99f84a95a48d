package app.ads

import app.ads.splash.SplashAdState
import timer.InterstitialSafeTimer

/** The app-open ad keeps the same distance from the last full-screen ad as the interstitials. */
object AdTiming {
    /**
     * Both are getters, so they read the current values on every call.
     */
    val lastShown get() = InterstitialSafeTimer.lastShownTime
    val interval get() = SplashAdState.safeTimeout.toLong()
}
