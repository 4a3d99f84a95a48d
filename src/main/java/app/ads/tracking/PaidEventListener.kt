/*
 * Forwards each paid event to AdRevenueTracker, labelled by the ad's runtime type, with the ad
 * unit id and the response info.
 */
package app.ads.tracking

import com.fenvano.ads.base.AdController
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd

/** Hands each paid event of an ad to AdRevenueTracker (Adjust and analytics). kind: 0 app open, 1 interstitial, 2 native. */
class PaidEventListener(val listener: AdController?, val ad: Any, val unit: Any, val kind: Int) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        // Dispatch depends only on the ad's type, not on kind, and an ad of any other type is
        // ignored.
        when (ad) {
            is AppOpenAd -> AdRevenueTracker.reportAdPaid("AppOpen", ad.adUnitId, value, ad.responseInfo)
            is InterstitialAd -> AdRevenueTracker.reportAdPaid("Interstitial", ad.adUnitId, value, ad.responseInfo)
            is NativeAd -> AdRevenueTracker.reportAdPaid("Native", unit.toString(), value, ad.responseInfo)
        }
    }
}
