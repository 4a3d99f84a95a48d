package saving.tracker.expense.planner.ui.fragment

import com.fenvano.ads.base.AdStatus
import app.ads.nativead.NativeAdHolder
import ads.AdConfig
import saving.tracker.expense.planner.databinding.HomeFragmentBinding

internal class NativeAdStatusHandler(

    private val fragment: HomeFragment

) {

    fun handle(status: AdStatus) {

        if (status == AdStatus.Ready) {

            // Only one holder is obtained per fragment. Later Ready statuses reuse it.
            if (fragment.adManager == null) {

                val ctx = fragment.requireContext()

                fragment.adManager =
                    AdConfig.pool.obtainAd(ctx, true, null) as NativeAdHolder
            }
        }

        // Any status other than Shown rebinds an existing holder into the container, even when it
        // is not Ready.
        if (status != AdStatus.Shown) {

            fragment.adManager?.let { holder ->

                val b = fragment.binding as HomeFragmentBinding

                holder.showAd(b.adNativeContainer.adNativeContainer)
            }
        }
    }
}
