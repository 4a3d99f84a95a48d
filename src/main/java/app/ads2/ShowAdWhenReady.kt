/*
 * Shows the splash interstitial once its status is Ready, after SplashAdState.showDelayMs, and
 * reports results through a SplashAdCallback built on the context and listener.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import app.ads.splash.SplashAdCallback
import app.ads.splash.SplashAdState
import adutil.toActivityRef
import com.fenvano.ads.base.AdStatus
import com.fenvano.ads.base.AdController
import kotlinx.coroutines.delay

suspend fun showAdWhenReady(
    adStatus: AdStatus,
    activity: Activity,
    listener: AdController?,
    context: Context
) {
    if (adStatus != AdStatus.Ready) return

    // The activity reference is stored before the delay, so it stays set even when a newer status
    // cancels this show.
    SplashAdState.activityRef = activity.toActivityRef()
    delay(SplashAdState.showDelayMs)
    SplashAdState.adEntry?.showAd(
        activity,
        false,
        false,
        SplashAdCallback(context, listener)
    )
}
