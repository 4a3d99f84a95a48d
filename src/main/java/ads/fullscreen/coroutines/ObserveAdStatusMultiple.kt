package ads.fullscreen.coroutines

import adcore.AdEntry
import com.fenvano.ads.native_full.NativeFullscreenMultipleActivity
import kotlinx.coroutines.flow.collectLatest
import registry.MultipleAdRegistry

/**
 * Feeds each ad status for this activity's key into PreloadNativeAdMultiple.
 */
class ObserveAdStatusMultiple(private val activity: NativeFullscreenMultipleActivity) {
    suspend fun observe() {
        (MultipleAdRegistry.entries[activity.adKey] as AdEntry?)?.statusFlow?.let { adStatusFlow ->
            adStatusFlow.collectLatest { status ->
                PreloadNativeAdMultiple(activity).preload(status)
            }
        }
    }
}
