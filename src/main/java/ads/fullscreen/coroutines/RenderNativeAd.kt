/*
 * Renders the given ad holder into the activity's native ad container. A null holder does nothing.
 */
package ads.fullscreen.coroutines

import com.fenvano.ads.native_full.NativeFullscreenMultipleActivity
import app.ads.nativead.NativeAdHolder
import saving.tracker.expense.planner.R

class RenderNativeAd(
    private val ad: NativeAdHolder?,
    private val activity: NativeFullscreenMultipleActivity
) {
    suspend fun render() {
        ad?.render(activity.findViewById(R.id.adNativeContainer))
    }
}
