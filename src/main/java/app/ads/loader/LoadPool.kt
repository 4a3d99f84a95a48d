/*
 * Hands a load request for one AppOpenAdUnit to the unit's own load method, passing the context,
 * timeout, mode and listener unchanged.
 */
package app.ads.loader

import app.appopen.AppOpenAdUnit
import com.fenvano.ads.base.AdController
import android.content.Context

/**
 * Coroutine responsible for waiting until a single pool request completes.
 */
internal class LoadPool(
    private val pool: AppOpenAdUnit,
    private val context: Context,
    private val timeoutMillis: Long,
    private val mode: Int,
    private val listener: AdController?
) : launcher.SuspendBlock {
    /**
     * This constructor maps retry onto mode and ignores c.
     */
    constructor(retry: Int, timeout: Long, context: Context, listener: AdController?, pool: AppOpenAdUnit, c: Any?) :
        this(pool, context, timeout, retry, listener)

    override suspend fun run() {
        pool.load(context, timeoutMillis, mode, listener)
    }
}
