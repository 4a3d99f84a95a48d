/*
 * Passes the splash listener's events through after updating SplashAdState. A show sets adShown
 * and cancels the timeout job. A dismissal or a failure sets safeForOtherInters. Clicks and
 * impressions pass through unchanged.
 */
package app.ads.splash

import android.content.Context
import com.fenvano.ads.base.AdController
import com.google.android.gms.ads.AdError

/** Wraps the splash screen's listener for the splash interstitial's show: records the show and stops the load timeout. */
class SplashAdCallback(private val context: Context, private val listener: AdController?) : AdController() {
    override fun onAdShowed(adUnitId: String) {
        SplashAdState.adShown = true
        // Cancels the timeout once the ad is on screen, so the timeout job does not also fire.
        SplashAdState.timeoutJob?.cancel()
        listener?.onAdShowed(adUnitId)
    }

    override fun onAdDismissed(adUnitId: String) {
        // The flag is set only after the ad is gone or has failed, never while it is still shown.
        SplashAdState.safeForOtherInters = true
        listener?.onAdDismissed(adUnitId)
    }

    override fun onAdFailedToShow(adUnitId: String, error: AdError) {
        SplashAdState.timeoutJob?.cancel()
        SplashAdState.safeForOtherInters = true
        listener?.onAdFailedToShow(adUnitId, error)
    }

    override fun onClicked(adUnitId: String) { listener?.onClicked(adUnitId) }
    override fun onImpression(adUnitId: String) { listener?.onImpression(adUnitId) }
}
