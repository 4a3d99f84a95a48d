package app.ads

import android.content.Context
import app.ads.nativead.NativeAdHolder

/**
 * Loads through one holder and discards the success result.
 */
suspend fun singleAdLoad(loader: NativeAdHolder, context: Context, delay: Long, maxRetry: Int) {
    loader.loadAd(context, delay, maxRetry, loader.listener)
}

/** The Java callers' form: a SuspendBlock launched on the pool's scope. */
class SingleAdLoad(private val loader: NativeAdHolder, private val context: Context, private val delay: Long, private val maxRetry: Int, c: Any?) : launcher.SuspendBlock {
    override suspend fun run() = singleAdLoad(loader, context, delay, maxRetry)
}
