/*
 * Maps the SDK's full-screen events for one app-open unit onto its status, the shared
 * InterstitialSafeTimer and the ShowCallback. Both a dismissal and a failure destroy the unit.
 */
package app.ads.show

import app.appopen.AppOpenAdUnit
import com.fenvano.ads.base.AdStatus
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import timer.InterstitialSafeTimer

/** The SDK's full-screen events for one app-open unit: its status, the show timer, then the show callback. */
class FullScreenCallback(private val callback: ShowCallback, private val unit: AppOpenAdUnit, private val kind: Int) :
    FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        unit.state.set(AdStatus.Shown)
        callback.onAdShowed(unit.adUnitId)
    }

    override fun onAdDismissedFullScreenContent() {
        // The app-open ad stamps the same time as the interstitials, so their safe-timer gap also
        // follows app-open ads.
        InterstitialSafeTimer.lastShownTime = System.currentTimeMillis()
        unit.destroy()
        callback.onAdDismissed(unit.adUnitId)
    }

    /**
     * A failed show does not stamp the timer.
     */
    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        unit.destroy()
        callback.onAdFailedToShow(unit.adUnitId, error)
    }
}
