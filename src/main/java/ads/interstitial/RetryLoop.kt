/*
 * Makes one load attempt, then up to maxRetries more, backing off after each miss, and returns the
 * first ad loaded or null.
 */
package ads.interstitial

import android.content.Context
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.fenvano.ads.base.AdController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RetryLoop(
    private val loadUnit: AdUnitLoader,
    private val context: Context,
    private val listener: AdController,
    private val maxRetries: Int,
) {
    suspend operator fun invoke(): InterstitialAd? {
        var attemptsLeft = maxRetries
        loadUnit.ad = loadUnit.tryLoad(context, listener, attemptsLeft)

        loadUnit.ad?.let { return it }

        // The counter is an IntRef so RetryDelay reads its value after each decrement.
        val ref = Ref.IntRef()
        ref.element = attemptsLeft
        while (ref.element > 0) {
            loadUnit.ad = loadUnit.tryLoad(context, listener, ref.element)
            // With maxRetries 3 the loop tries with 3, 2, 1 and waits 2, 4, then 8 s after each
            // miss.
            ref.element--
            if (loadUnit.ad == null) withContext(Dispatchers.Default) { RetryDelay(maxRetries, ref).invoke() }

            loadUnit.ad?.let { return it }
        }
        return null
    }
}
