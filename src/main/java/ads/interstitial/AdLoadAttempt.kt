/*
 * Runs one load of the given loader with this context, timeout and listener, passing label as the
 * retry count and ignoring load's result.
 */
package ads.interstitial

import android.content.Context
import com.fenvano.ads.base.AdController

class AdLoadAttempt(
    private val label: Int,
    private val timeoutMillis: Long,
    private val context: Context,
    private val listener: AdController,
    private val loader: AdUnitLoader,
) {
    suspend operator fun invoke() {
        this.loader.load(
            context = this.context,
            timeoutMillis = this.timeoutMillis,
            retryCount = this.label,
            listener = this.listener
        )
    }
}
