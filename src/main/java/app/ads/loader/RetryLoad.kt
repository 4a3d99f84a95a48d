package app.ads.loader

import android.content.Context
import app.appopen.AppOpenAdUnit
import com.fenvano.ads.base.AdController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Internal coroutine that retries loading an ad `retries` times.
 */
internal class RetryLoad(
    private val retries: Int,
    private val pool: AppOpenAdUnit,
    private val context: Context,
    private val listener: AdController?
) {

    suspend fun run(): Any? {
        // The counter is shared with RetryDelay so each wait grows with the number of retries
        // already spent.
        val failures = Ref.IntRef().apply { element = retries }
        // The first try is outside the loop, so there are at most retries + 1 attempts in total.
        pool.ad = pool.loadAd(context, listener)
        while (pool.ad == null && failures.element > 0) {
            pool.ad = pool.loadAd(context, listener)
            failures.element -= 1
            // The backoff wait runs on Default after every retry that failed to produce
            // an ad.
            if (pool.ad == null) withContext(Dispatchers.Default) {
                RetryDelay(retries, failures).run()
            }
        }
        return pool.ad
    }
}
