/*
 * Reacts to each ad status for HomeFragment's native ad slot, and obtains a holder only while the
 * fragment has none.
 */
package saving.tracker.expense.planner.ui.fragment

import com.fenvano.ads.base.AdStatus
import app.ads.nativead.NativeAdHolder
import ads.AdPlacement
internal class NativeAdStatusHandler(

    private val fragment: HomeFragment

) {

    fun handle(status: AdStatus) {

        // On Ready, a holder is fetched from the nativeHome placement; the cast throws if the
        // result is another type.
        if (status == AdStatus.Ready) {

            if (fragment.nativeAdHolder == null) {

                val ctx = fragment.requireContext()

                fragment.nativeAdHolder =
                    AdPlacement.nativeHome.obtainAd(ctx, true, null) as NativeAdHolder
            }
        }

        // Any status except Shown displays an existing holder in the ad container; binding!!
        // throws if the views are gone.
        if (status != AdStatus.Shown) {

            fragment.nativeAdHolder?.let { holder ->

                val b = fragment.binding!!

                holder.showAd(b.adNativeContainer.adNativeContainer)
            }
        }
    }
}
