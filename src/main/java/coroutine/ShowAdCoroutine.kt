package coroutine

import android.view.View
import app.ads.fullscreen.NativeFullscreenFragment
import app.ads.nativead.NativeAdHolder
import app.ads.nativead.NativeAdPool
import com.fenvano.ads.base.AdStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

/**
 * The page's ad: takes the pool's first ready ad (or the one already on screen) and binds it
 * into the page, each time the pool's status changes.
 */
class ShowAdCoroutine(private val fragment: NativeFullscreenFragment, private val view: View, c: Any?) : launcher.SuspendBlock {
    override suspend fun run() {
        // collectLatest cancels work still running for the previous status. Nothing is collected
        // when adPool is null.
        fragment.adPool?.status?.collectLatest { status ->
            if (fragment.nativeAd == null) {
                fragment.nativeAd = when (status) {
                    // If the ready ad is gone by now, a load starts and nativeAd stays null until
                    // a later status.
                    AdStatus.Ready -> fragment.adPool?.obtainAd(view.context, true, null) as NativeAdHolder?
                    AdStatus.Shown -> (fragment.adPool as? NativeAdPool)?.obtain()
                    else -> null
                }
            }
            withContext(Dispatchers.Main) { fragment.nativeAd?.showAd(view) }
        }
    }
}
