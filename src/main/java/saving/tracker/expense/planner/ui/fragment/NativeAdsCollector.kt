/*
 * Feeds each nativeHome status to a new NativeAdStatusHandler; loadNativeAds suspends while the
 * status flow is collected.
 */
package saving.tracker.expense.planner.ui.fragment

import kotlinx.coroutines.flow.collect
import ads.AdPlacement

internal class NativeAdsCollector(

    private val fragment: HomeFragment

) {

    suspend fun loadNativeAds() {

        AdPlacement.nativeHome.status.collect {

            NativeAdStatusHandler(fragment).handle(it)
        }
    }

}
