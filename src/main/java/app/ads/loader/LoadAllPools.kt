package app.ads.loader

import app.appopen.AppOpenAdPool
import com.fenvano.ads.base.AdController
import android.content.Context

/**
 * Coroutine that requests ads for every pool until one finishes successfully.
 */
internal class LoadAllPools(
    private val pool: AppOpenAdPool,
    private val context: Context,
    private val timeoutMillis: Long,
    private val mode: Int,
    private val listener: AdController?
) : launcher.SuspendBlock {
    constructor(pool: AppOpenAdPool, context: Context, timeoutMillis: Long, mode: Int, listener: AdController?, c: Any?) :
        this(pool, context, timeoutMillis, mode, listener)

    /**
     * Pools are tried one after another in list order, never in parallel, and any pools after the
     * first success are not requested.
     */
    override suspend fun run() {
        for (ad in pool.pools) {
            // stop once one pool reports success
            val success = ad.load(context, timeoutMillis, mode, listener)
            // If no pool succeeds, the loop just ends with no signal beyond each pool's own
            // status.
            if (success) break
        }
    }
}
