/*
 * Watches the status flow of the cache entry under the activity's ad key. Each status is passed to
 * PreloadNativeAdMultiple.
 */
package ads.fullscreen.coroutines

import com.fenvano.ads.native_full.NativeFullscreenMultipleActivity
import kotlinx.coroutines.flow.collectLatest
import app.ads.fullscreen.NativeAdCache
class ObserveAdStatusMultiple(private val activity: NativeFullscreenMultipleActivity) : launcher.SuspendBlock {
    constructor(activity: NativeFullscreenMultipleActivity, c: Any?) : this(activity)

    override suspend fun run() = observe()

    suspend fun observe() {
        // A missing entry or flow ends observation immediately. collectLatest cancels the running
        // preload when a newer status is emitted.
        NativeAdCache.entries[activity.adKey]?.status?.let { adStatusFlow ->
            adStatusFlow.collectLatest { status ->
                PreloadNativeAdMultiple(activity).preload(status)
            }
        }
    }
}
