/*
 * Extension on ToolFragment that follows the tool native placement's status flow and shows a held
 * native ad in the fragment's ad container.
 */
package saving.tracker.expense.planner.ui.fragment

import com.fenvano.ads.base.AdStatus
import kotlinx.coroutines.flow.collectLatest
import ads.AdPlacement
import app.ads.nativead.NativeAdHolder

internal suspend fun ToolFragment.loadNativeAds() {
    // collectLatest suspends until the flow ends or the coroutine is cancelled, dropping work for
    // a status once a newer one arrives.
    AdPlacement.nativeTool.status.collectLatest { status ->
        if (status == AdStatus.Ready) {
            // load the native ad only once
            if (nativeAdHolder == null) {
                nativeAdHolder = AdPlacement.nativeTool.getReadyAd(requireContext(), true, null) as NativeAdHolder?
            }
        }
        // Any status except Shown re-shows the held ad; with none held, the ?. call skips it, and
        // binding!! throws if the view is gone.
        if (status != AdStatus.Shown) {
            nativeAdHolder?.showAd(binding!!.adNativeContainer.adNativeContainer)
        }
    }
}
