package app.ads

import android.content.Context
import adloading.LoadedAd
import adsource.NativeAdHolder

/**
 * Loads through one holder and discards the success result.
 */
suspend fun singleAdLoad(loader: NativeAdHolder, context: Context, delay: Long, maxRetry: Int) {
    LoadedAd.load(loader, context, delay, maxRetry)
}
