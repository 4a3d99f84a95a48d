/*
 * Shows the current AdState pool's ad after a 200 ms pause, only if the pool is enabled, the
 * minimum interval since the last show has passed and the pool is Ready. Each failed check logs
 * and calls onShowFailed on the controller. The ready unit's status then decides between showing
 * it with a FullScreenCallback and reporting failure through a ShowCallback.
 */
package app.ads.loader

import android.app.Activity
import android.util.Log
import app.ads.AdTiming
import app.ads.pool.AdState
import app.ads.show.FullScreenCallback
import app.ads.show.ShowCallback
import app.appopen.AppOpenAdUnit
import com.fenvano.ads.base.AdStatus
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.delay

/**
 * Coroutine that triggers ad display when an ad is available.
 */
internal class ShowAds() : launcher.SuspendBlock {
    constructor(c: Any?) : this()

    override suspend fun run() {
        delay(200)
        // A cleared activity reference or a missing pool returns quietly, with no failure
        // callback.
        val activity: Activity = AdState.activity.get() ?: return
        val controller = AdState.controller
        val pool = AdState.pool ?: return
        val label = pool.label
        val tag = pool.tag
        Log.d(tag, "showAds pool: $label")

        if (!pool.enabled) {
            Log.e(tag, "showAds: pool $label disabled")
            controller?.onShowFailed()
            return
        }
        val now = System.currentTimeMillis()
        // Because the test is <=, a show exactly interval ms after the last is still refused; with
        // interval 30000 and 30000 ms elapsed it fails.
        if (now - AdTiming.lastShown <= AdTiming.interval) {
            Log.e(tag, "showAd Pool: $label not enough time")
            controller?.onShowFailed()
            return
        }
        if (pool.getStatus() != AdStatus.Ready) {
            Log.e(tag, "showAds: pool $label not ready")
            controller?.onShowFailed()
            return
        }

        // A null ready unit also returns without any failure callback.
        val ad = pool.getReadyAd(activity, false, null) as AppOpenAdUnit? ?: return
        val copy = ShowCallback(false, controller, pool, activity)
        val adLabel = ad.label
        val status = ad.status.value
        val adTag = ad.tag
        Log.d(adTag, "showAd: $adLabel - status: $status")
        // Ordinals 0 and 1 (None, Loading) mean not ready, 2 (Ready) is loaded, 3 (Failure) is
        // failed and 4 (Shown) is already shown.
        when (status.ordinal) {
            0, 1 -> {
                Log.e(adTag, "showAd: $adLabel not ready")
                copy.onShowFailed()
            }
            2 -> {
                val inner = ad.ad as AppOpenAd?
                if (inner != null) {
                    inner.fullScreenContentCallback = FullScreenCallback(copy, ad, 1)
                    inner.show(activity)
                } else {
                    // A Ready status with no stored AppOpenAd still counts as a failed show.
                    copy.onShowFailed()
                }
            }
            3 -> {
                Log.e(adTag, "showAd: $adLabel failed to load")
                copy.onShowFailed()
            }
            4 -> {
                Log.e(adTag, "showAd: $adLabel already shown")
                copy.onShowFailed()
            }
        }
    }
}
