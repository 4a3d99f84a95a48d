/*
 * Loads an ad for one AppOpenAdUnit by running RetryLoad under a timeout. On success it stores the
 * ad, its load time and Ready status on the unit, otherwise it sets Failure, and it returns
 * whether an ad arrived.
 */
package app.ads.loader

import android.content.Context
import app.appopen.AppOpenAdUnit
import com.fenvano.ads.base.AdController
import com.fenvano.ads.base.AdStatus
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Coroutine that attempts loading an ad for a single pool respecting the timeout.
 */
internal class LoadAppOpenAd(
    private val timeoutMillis: Long,
    private val pool: AppOpenAdUnit,
    private val mode: Int,
    private val context: Context,
    private val listener: AdController?
) : launcher.SuspendBlock {
    /**
     * This constructor passes retry through as mode and ignores c.
     */
    constructor(retry: Int, timeout: Long, context: Context, listener: AdController?, pool: AppOpenAdUnit, c: Any?) :
        this(timeout, pool, retry, context, listener)


    override suspend fun run(): Boolean {
        // withTimeoutOrNull yields null when the timeout elapses first, so a timeout and an
        // exhausted retry loop both reach Failure.
        val ad = withTimeoutOrNull(timeoutMillis) {
            RetryLoad(mode, pool, context, listener).run()
        } as AppOpenAd?
        return if (ad != null) {
            pool.ad = ad
            pool.loadedAt = System.currentTimeMillis()
            pool.mutableStatus.value = AdStatus.Ready
            true
        } else {
            pool.mutableStatus.value = AdStatus.Failure
            false
        }
    }
}
