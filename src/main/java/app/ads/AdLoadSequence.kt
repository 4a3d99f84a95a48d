package app.ads

import android.content.Context
import adloading.LoadedAd
import adsource.NativeAdPool

/**
 * Tries each loader in list order and stops at the first one whose load reports success.
 */
suspend fun adLoadSequence(
    holder: NativeAdPool,
    context: Context,
    delay: Long,
    maxRetry: Int
) {
    // An empty loader list loads nothing.
    holder.loaders.forEach { loaderHolder ->
        if (LoadedAd.load(loaderHolder, context, delay, maxRetry)) return
    }
}
