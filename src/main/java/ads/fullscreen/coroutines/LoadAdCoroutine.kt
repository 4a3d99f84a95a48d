package ads.fullscreen.coroutines

import app.ads.nativead.NativeAdHolder
import com.fenvano.ads.native_full.NativeFullscreen2Activity
import saving.tracker.expense.planner.R

/** RenderNativeAd for NativeFullscreen2Activity: puts the shown ad back into the container. */
class LoadAdCoroutine(private val ad: NativeAdHolder?, private val activity: NativeFullscreen2Activity) {
    fun run() {
        // Does nothing when there is no holder.
        ad?.render(activity.findViewById(R.id.adNativeContainer))
    }
}
