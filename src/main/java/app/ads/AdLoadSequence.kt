/*
 * Tries each holder in the pool in order and stops at the first whose loadAd returns true;
 * AdLoadSequence wraps this as a SuspendBlock for Java callers.
 */
package app.ads

import android.content.Context
import app.ads.nativead.NativeAdPool

suspend fun adLoadSequence(
    holder: NativeAdPool,
    context: Context,
    delay: Long,
    maxRetry: Int
) {
    // An empty holders list loads nothing, and every holder gets the same delay and maxRetry.
    holder.holders.forEach { loaderHolder ->
        if (loaderHolder.loadAd(context, delay, maxRetry, loaderHolder.listener)) return
    }
}

/** The Java callers' form: a SuspendBlock launched on the pool's scope. */
class AdLoadSequence(private val holder: NativeAdPool, private val context: Context, private val delay: Long, private val maxRetry: Int, c: Any?) : launcher.SuspendBlock {
    override suspend fun run() = adLoadSequence(holder, context, delay, maxRetry)
}
