package app.ads.show

import android.app.Activity
import app.appopen.AppOpenAdPool
import com.fenvano.ads.base.AdController
import com.google.android.gms.ads.AdError

/** An app-open show's outcome: passed on to the controller; once the ad is gone the pool loads the next one. */
class ShowCallback(
    private val reloadNow: Boolean,
    private val controller: AdController?,
    private val pool: AppOpenAdPool,
    private val activity: Activity
) : AdController() {
    override fun onAdShowed(adUnitId: String) { controller?.onAdShowed(adUnitId) }

    /**
     * Every dismissal loads the next ad (30 s, 2 retries), using the application context.
     */
    override fun onAdDismissed(adUnitId: String) {
        pool.loadAds(activity.applicationContext, 30000L, 2, controller)
        controller?.onAdDismissed(adUnitId)
    }

    /**
     * After a failed show, a new load starts only when reloadNow is set.
     */
    override fun onAdFailedToShow(adUnitId: String, error: AdError) {
        if (reloadNow) pool.loadAds(activity.applicationContext, 30000L, 2, controller)
        controller?.onAdFailedToShow(adUnitId, error)
    }
}
