/*
 * Loads the parallel pool's holders one after another until one's loadAd returns true, and gives
 * retries only to the last holder.
 */
package app.ads

import android.content.Context
import app.ads.nativead.NativeAdPoolParallel

suspend fun loadLoopWithDelay (holder: NativeAdPoolParallel,
    maxRetry: Int,
    context: Context,
    delay: Long
) {
    // Earlier holders get zero retries, so a failure moves straight on to the next holder. With
    // three holders, only index 2 gets maxRetry.
    holder.holders.forEachIndexed { i, ad ->
        val retry = if (i == holder.holders.size-1) maxRetry else 0
        if (ad.loadAd(context, delay, retry, ad.listener)) return
    }
}

/** The Java callers' form: a SuspendBlock launched on the pool's scope. */
class LoadLoopWithDelay(private val holder: NativeAdPoolParallel, private val maxRetry: Int, private val context: Context, private val delay: Long, c: Any?) : launcher.SuspendBlock {
    override suspend fun run() = loadLoopWithDelay(holder, maxRetry, context, delay)
}
