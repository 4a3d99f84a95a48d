package app.ads.loader

import app.ads.pool.PoolAd
import ads.fullscreen.coroutines.AdController
import android.content.Context

/**
 * Coroutine responsible for waiting until a single pool request completes.
 */
internal class LoadPool(
    private val pool: PoolAd,
    private val context: Context,
    private val timeoutMillis: Long,
    private val mode: Int,
    private val listener: AdController?
) {
    /**
     * Suspends until this single pool's load returns; its boolean result is dropped, so the caller
     * only learns the outcome through the pool's state.
     */
    suspend fun run() {
        pool.load(context, timeoutMillis, mode, listener)
    }
}
