package app.ads.fullscreen

import android.app.Activity
import com.fenvano.ads.base.AdController
import com.fenvano.ads.base.AdEntry
import com.fenvano.ads.native_full.NativeFullscreenConfig

/** The full-screen native placements by pool name ("splash"): config, pool and the listener told when the ad closes. */
object NativeAdCache {
    /**
     * Keys are typed Any, but reloadAd looks them up by the pool name String.
     */
    @JvmField val configs = LinkedHashMap<Any, NativeFullscreenConfig>()
    @JvmField val controllers = LinkedHashMap<Any, AdController>()
    @JvmField val entries = LinkedHashMap<Any, AdEntry>()

    @JvmStatic
    fun reloadAd(activity: Activity, poolName: String) {
        // A pool name not in the map does nothing. A found pool reloads with a 60 s timeout, 2
        // retries and no listener.
        entries[poolName]?.let { AdEntry.loadAd(it, activity, 60000L, 2, null, 8) }
    }
}
