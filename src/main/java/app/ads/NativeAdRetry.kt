/*
 * Fetches a native ad, then retries up to maxRetry more times with exponentially growing pauses,
 * and returns the ad or null.
 */
package app.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import app.ads.nativead.NativeAdHolder
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun nativeAdRetry (loader: NativeAdHolder, context: Context, maxRetry: Int): NativeAd? {
    var retry = maxRetry
    var ad = loader.fetchAd(context) as NativeAd?
    while (ad == null && retry > 0) {
        ad = loader.fetchAd(context) as NativeAd?
        retry--
        // exponential back-off, growing with the number of attempts used
        withContext(Dispatchers.Default) {
            // After the k-th retry the pause is 2^k seconds, so with maxRetry 3 the pauses are 2,
            // 4 and 8 s. The pause runs even when that fetch returned an ad.
            val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(min(maxRetry, maxRetry - retry).toDouble()).toLong())
            delay(delayMillis)
        }
    }
    return ad
}
