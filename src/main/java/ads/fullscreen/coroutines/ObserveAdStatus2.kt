/*
 * Collects the status flow of the cache entry for the activity's ad key and hands each status to
 * PreloadNativeAd2.
 */
package ads.fullscreen.coroutines

import com.fenvano.ads.native_full.NativeFullscreen2Activity
import kotlinx.coroutines.flow.collectLatest
import app.ads.fullscreen.NativeAdCache
class ObserveAdStatus2(private val activity: NativeFullscreen2Activity) : launcher.SuspendBlock {
    constructor(activity: NativeFullscreen2Activity, c: Any?) : this(activity)

    override suspend fun run() = observe()

    suspend fun observe() {
        // Returns at once if no entry or flow exists, and collectLatest cancels an unfinished
        // preload when a newer status arrives.
        NativeAdCache.entries[activity.adKey]?.status?.let { adStatusFlow ->
            adStatusFlow.collectLatest { status ->
                PreloadNativeAd2(activity).preload(status)
            }
        }
    }
}
