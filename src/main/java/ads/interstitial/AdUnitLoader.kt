/*
 * One interstitial unit that builds on LoadedAd's state and timestamp. load() returns at once when
 * the held ad needs no load; otherwise it marks the unit Loading and hands the retries and timeout
 * to InterstitialLoader. tryLoad() turns one SDK request into a cancellable suspension that
 * resumes with the ad, or with null on failure.
 */
package ads.interstitial

import android.content.Context
import app.ads.tracking.PaidEventListener
import com.fenvano.ads.base.AdController
import com.fenvano.ads.base.AdStatus
import com.fenvano.ads.base.LoadedAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** One interstitial ad unit of an InterstitialAdPool. */
class AdUnitLoader(val adUnitId: String, val label: String) : LoadedAd<InterstitialAd>(adUnitId) {
    /**
     * Exposes LoadedAd's loadedAt under another name; reading and writing it changes the same
     * value.
     */
    var time: Long
        get() = loadedAt
        set(value) { loadedAt = value }

    /** Loads unless a ready ad is held: one try plus retryCount retries within timeoutMillis. */
    suspend fun load(context: Context, timeoutMillis: Long, retryCount: Int, listener: AdController): Boolean {
        // An ad that needs no load counts as success, so no request is made.
        if (!needsLoad()) return true
        state.set(AdStatus.Loading)
        return InterstitialLoader(retryCount, timeoutMillis, context, listener, this).invoke()
    }

    /** One request to the SDK; null when it fails. */
    suspend fun tryLoad(context: Context, listener: AdController, attemptsLeft: Int): InterstitialAd? =
        suspendCancellableCoroutine { continuation ->
            InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    // Inside this callback object, this is the load callback and not the
                    // AdUnitLoader, and it is passed as the unit argument.
                    ad.onPaidEventListener = PaidEventListener(listener, ad, this, 1)
                    listener.onAdLoaded(adUnitId)
                    // The listener is told in every case, but a callback arriving after the
                    // continuation was cancelled or finished does not resume it again.
                    if (continuation.isActive) continuation.resume(ad)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    listener.onAdFailedToLoad(adUnitId, error)
                    if (continuation.isActive) continuation.resume(null)
                }
            })
            // Here this refers to the AdUnitLoader, which the logger receives when the waiting
            // coroutine is cancelled.
            continuation.invokeOnCancellation(LoadCancelLogger(this))
        }
}
