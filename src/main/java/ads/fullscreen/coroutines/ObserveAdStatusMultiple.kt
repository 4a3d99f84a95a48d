package ads.fullscreen.coroutines

import com.fenvano.ads.base.AdEntry
import com.fenvano.ads.native_full.NativeFullscreenMultipleActivity
import kotlinx.coroutines.flow.collectLatest
import app.ads.fullscreen.NativeAdCache as MultipleAdRegistry

/**
 * Feeds each ad status for this activity's key into PreloadNativeAdMultiple.
 */
class ObserveAdStatusMultiple(private val activity: NativeFullscreenMultipleActivity) : launcher.SuspendBlock {
    constructor(activity: NativeFullscreenMultipleActivity, c: Any?) : this(activity)

    override suspend fun run() = observe()

    suspend fun observe() {
        (MultipleAdRegistry.entries[activity.adKey] as AdEntry?)?.statusFlow?.let { adStatusFlow ->
            adStatusFlow.collectLatest { status ->
                PreloadNativeAdMultiple(activity).preload(status)
            }
        }
    }
}
