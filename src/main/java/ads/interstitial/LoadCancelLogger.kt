/*
 * Logs the loader's label and the throwable's message, or null when no throwable is given.
 */
package ads.interstitial

import android.util.Log

/** Logs a canceled load. */
class LoadCancelLogger(private val loader: AdUnitLoader) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        Log.e("ads_IntersAdUnit", "loadAd: ${loader.label} canceled: ${throwable?.message}")
    }
}
