package app.ads

import android.content.Context
import app.ads.nativead.NativeAdHolder

/**
 * Uses a fixed 25000 ms delay and at most 2 retries.
 */
suspend fun adLoadRun (loader: NativeAdHolder, context: Context) {
    loader.loadAd(context, 25000L, 2, loader.listener)
}

/** The Java callers' form: a SuspendBlock launched on the pool's scope. */
class AdLoadRun(private val loader: NativeAdHolder, private val context: Context, c: Any?) : launcher.SuspendBlock {
    override suspend fun run() = adLoadRun(loader, context)
}
