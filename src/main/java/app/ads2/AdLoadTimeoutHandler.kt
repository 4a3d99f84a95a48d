/*
 * Waits SplashAdState.timeoutMillis, then abandons the splash ad: cancels its stored jobs, allows
 * other interstitials and reports a timeout and an error.
 */
package app.ads2

import android.util.Log
import app.ads.splash.SplashAdState
import com.fenvano.ads.base.AdController
import kotlinx.coroutines.delay

suspend fun adLoadTimeoutHandler(
    listener: AdController?
) {
    delay(SplashAdState.timeoutMillis)
    Log.d("ads_SplashIntersAds", "Ads loading took too long, skipping")
    SplashAdState.adJob?.cancel()
    // None of the following lines suspend, so they still run even if this coroutine is timeoutJob.
    SplashAdState.timeoutJob?.cancel()
    SplashAdState.safeForOtherInters = true
    listener?.onTimeout()
    listener?.onError("")
}
