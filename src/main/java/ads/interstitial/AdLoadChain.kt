package ads.interstitial

import android.content.Context
import com.fenvano.ads.base.AdController


/** Tries each loader of [manager] in turn until one reports success. */
class AdLoadChain(
    private val manager: InterstitialAdPool,
    private val context: Context,
    private val timeoutMillis: Long,
    private val retryCount: Int,
    private val listener: AdController,
) {
    /**
     * Loaders are tried in the order of manager.loaders, and the chain stops at the first that
     * reports true. An empty list does nothing.
     */
    suspend operator fun invoke() {
        for (loader in this.manager.loaders) {
            if (loader.load(this.context, this.timeoutMillis, this.retryCount, this.listener)) break
        }
    }
}
