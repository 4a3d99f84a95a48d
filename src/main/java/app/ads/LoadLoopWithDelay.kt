package app.ads

import android.content.Context
import adloading.LoadedAd
import adsource.NativeAdGroup

suspend fun loadLoopWithDelay (holder: NativeAdGroup,
    maxRetry: Int,
    context: Context,
    delay: Long
) {
    // Only the last loader gets maxRetry retries. Earlier loaders get none.
    holder.loaders.forEachIndexed { i, ad ->
        val retry = if (i == holder.loaders.size-1) maxRetry else 0
        if (LoadedAd.load(ad, context, delay, retry)) return
    }
}
