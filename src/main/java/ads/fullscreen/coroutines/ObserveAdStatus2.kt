package ads.fullscreen.coroutines

import adcore.AdEntry
import com.fenvano.ads.native_full.NativeFullscreen2Activity
import kotlinx.coroutines.flow.collectLatest
import registry.FullscreenAdRegistry

/**
 * Feeds each ad status for this activity's key into PreloadNativeAd2.
 */
class ObserveAdStatus2(private val activity: NativeFullscreen2Activity) {
    suspend fun observe() {
        (FullscreenAdRegistry.entries[activity.adKey] as AdEntry?)?.statusFlow?.let { adStatusFlow ->
            adStatusFlow.collectLatest { status ->
                PreloadNativeAd2(activity).preload(status)
            }
        }
    }
}
