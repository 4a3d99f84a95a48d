package app.ads

import android.content.Context
import adloading.LoadedAd
import adsource.NativeAdHolder

/**
 * Uses a fixed 25000 ms delay and at most 2 retries.
 */
suspend fun adLoadRun (loader: NativeAdHolder, context: Context) {
    LoadedAd.load(loader, context, 25000L, 2)
}
