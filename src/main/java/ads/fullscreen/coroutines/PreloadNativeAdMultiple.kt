/*
 * Acts on a single ad status. On Shown with no holder, it renders a freshly obtained pool ad on
 * the main thread, resets and updates the controller, and returns. On Ready, it fills adHolder
 * from the cache entry. Any non-Shown status then ends with the blur step on the main thread.
 */
package ads.fullscreen.coroutines

import com.fenvano.ads.base.AdStatus
import com.fenvano.ads.native_full.NativeFullscreenMultipleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ads.nativead.NativeAdHolder
import app.ads.nativead.NativeAdPool
import app.ads.fullscreen.NativeAdCache
class PreloadNativeAdMultiple(private val activity: NativeFullscreenMultipleActivity) {
    suspend fun preload(status: AdStatus) {
        if (status == AdStatus.Shown) {
            if (activity.adHolder == null) {
                (NativeAdCache.entries[activity.adKey] as NativeAdPool).let { nativeAdPool ->
                    val loadAd = nativeAdPool.obtain()
                    withContext(Dispatchers.Main) {
                        RenderNativeAd(loadAd, activity).render()
                    }
                }
                // This is the same reset and update("") the blur step performs, which a Shown
                // status never reaches.
                activity.adController?.reset()
                activity.adController?.update("")
                return
            }
        }
        if (status == AdStatus.Ready) {
            // A Ready that arrives while an ad is already held leaves the holder unchanged.
            if (activity.adHolder == null) {
                NativeAdCache.entries[activity.adKey]?.let { adEntry ->
                    activity.adHolder = adEntry.getReadyAd(activity, true, null) as NativeAdHolder?
                }
            }
        }
        // Shown with a holder already set passes through both branches and does nothing.
        if (status != AdStatus.Shown) {
            withContext(Dispatchers.Main) {
                BlurBackgroundLoaderMultiple(activity).blur()
            }
        }
    }
}
