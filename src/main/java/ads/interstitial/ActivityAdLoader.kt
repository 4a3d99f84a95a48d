package ads.interstitial

import android.app.Activity
import com.fenvano.ads.base.AdController
import kotlinx.coroutines.delay

/** Loads an ad for [activity], waiting once briefly if it is finishing or destroyed. */
class ActivityAdLoader(
    private val manager: InterstitialAdPool,
    private val activity: Activity,
    private val loader: AdUnitLoader,
    private val preload: Boolean,
    private val listener: AdController,
) {
    /**
     * A finishing or destroyed activity gets one 500 ms grace period, then is checked again.
     */
    suspend operator fun invoke() {
        if (activity.isFinishing || activity.isDestroyed) {
            delay(500L)
            // Still finishing or destroyed after the wait, so it returns without loading and
            // without notifying listener.
            if (activity.isFinishing || activity.isDestroyed) return
        }

        manager.loadAd(activity, loader, preload, listener)
    }
}
