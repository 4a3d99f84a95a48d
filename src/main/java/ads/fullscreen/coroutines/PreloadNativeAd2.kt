/*
 * Acts on a single ad status. On Ready, it takes a ready ad from the cache entry into adHolder. On
 * Shown, it obtains an ad from the pool and runs LoadAdCoroutine on the main thread. For every
 * status except Shown, it then runs the blur step on the main thread.
 */
package ads.fullscreen.coroutines

import com.fenvano.ads.base.AdStatus
import com.fenvano.ads.native_full.NativeFullscreen2Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ads.nativead.NativeAdHolder
import app.ads.nativead.NativeAdPool
import app.ads.fullscreen.NativeAdCache
class PreloadNativeAd2(private val activity: NativeFullscreen2Activity) {
    suspend fun preload(status: AdStatus) {

        when (status) {
            AdStatus.Ready -> {
                // Runs only while nothing is held, so a repeated Ready does not replace the ad
                // already taken.
                if (activity.adHolder == null) {
                    NativeAdCache.entries[activity.adKey]?.let { adEntry ->
                        activity.adHolder = adEntry.getReadyAd(activity, true, null) as NativeAdHolder?
                    }
                }
            }
            AdStatus.Shown -> {
                // The pool is used only when no holder exists.
                if (activity.adHolder == null) {
                    (NativeAdCache.entries[activity.adKey] as NativeAdPool).let { nativeAdPool ->
                        val loadAd = nativeAdPool.obtain()
                        withContext(Dispatchers.Main) {
                            LoadAdCoroutine(loadAd, activity).run()
                        }
                    }
                }
            }
            else -> {
            }
        }
        // The blur runs for Ready and for any other non-Shown status, even when no ad was taken.
        if (status != AdStatus.Shown) {
            withContext(Dispatchers.Main) {
                BlurBackgroundLoader2(activity).blur()
            }
        }
    }
}
