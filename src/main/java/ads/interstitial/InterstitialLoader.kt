/*
 * Runs a RetryLoop for one ad unit under one overall time limit and records the outcome on that
 * loader; the returned Boolean tells a caller whether an ad became Ready.
 */
package ads.interstitial

import android.content.Context
import com.fenvano.ads.base.AdStatus
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.fenvano.ads.base.AdController
import kotlinx.coroutines.withTimeoutOrNull

/** Loads one [AdUnitLoader] with retry/backoff and timeout. */
class InterstitialLoader(
    private val retryCount: Int,
    private val timeoutMillis: Long,
    private val context: Context,
    private val listener: AdController,
    private val loader: AdUnitLoader,
) {
    suspend operator fun invoke(): Boolean {
        // withTimeoutOrNull cancels the retry loop, backoff delays included, once timeoutMillis
        // passes and yields null, so a timeout is handled like a failed load.
        val result: InterstitialAd? = withTimeoutOrNull(this.timeoutMillis) {
            RetryLoop(this@InterstitialLoader.loader, this@InterstitialLoader.context, this@InterstitialLoader.listener, this@InterstitialLoader.retryCount).invoke()
        }

        return if (result != null) {
            loader.ad = result
            loader.time = System.currentTimeMillis()
            loader.status.setStatus(AdStatus.Ready)
            true
        } else {
            loader.status.setStatus(AdStatus.Failure)
            false
        }
    }
}
