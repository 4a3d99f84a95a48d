/*
 * Forwards Google Mobile Ads paid-impression data to Adjust and to the shared analytics object,
 * and logs plain named events. reportAdPaid converts micros to currency units once and sends an
 * Adjust revenue record only when a default Adjust instance exists. It then builds a Bundle and
 * logs "cad_impression" whether or not Adjust ran. Analytics exceptions are printed rather than
 * rethrown, so ad callbacks continue.
 */
package app.ads.tracking

import app.analytics.AnalyticsProvider
import android.os.Bundle
import android.util.Log
import android.util.Pair
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
object AdRevenueTracker {

    /**
     * Read once, when the object is first used; if it is null, every analytics call here quietly
     * does nothing.
     */
    val analytics = AnalyticsProvider.getAnalytics()

    // Fails early when the Crashlytics component has not been registered.
    init {
        FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
    }

    @JvmStatic
    fun logEvent(eventName: String) {
        try {
            analytics?.logEvent(eventName, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun reportAdPaid(tag: String, adUnitId: String, adValue: AdValue, responseInfo: ResponseInfo?) {
        // Micros to units, for example valueMicros 1500 gives 0.0015.
        val value = adValue.valueMicros.toDouble() / 1000000
        // Falls back to an empty string when responseInfo or its loaded adapter info is null, so
        // the network parameter is never null.
        val sourceName = responseInfo?.loadedAdapterResponseInfo?.adSourceName.orEmpty()

        if (Adjust.getDefaultInstance() != null) {
            val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
            adjustAdRevenue.setRevenue(value, adValue.currencyCode)
            if (responseInfo != null) {
                adjustAdRevenue.setAdRevenueNetwork(
                    responseInfo.loadedAdapterResponseInfo?.adSourceName.orEmpty()
                )
            }
            Adjust.trackAdRevenue(adjustAdRevenue)
            Log.i(
                "ads_OnAdPaid",
                "BaseAds: [Adjust - $tag] adUnitId = $adUnitId, value = $value, currency = ${adValue.currencyCode}, precisionType = ${adValue.precisionType}, network = $sourceName"
            )
        }

        val params = listOf(
            Pair<String, Any>("adUnitId", adUnitId),
            Pair<String, Any>("value", value),
            Pair<String, Any>("currency", adValue.currencyCode),
            Pair<String, Any>("precisionType", adValue.precisionType),
            Pair<String, Any>("network", sourceName),
        )

        val bundle = Bundle().apply {
            params.forEach { pair ->
                val key = pair.first
                // Chooses the Bundle setter by runtime type: value goes through putDouble,
                // precisionType (an Int) through putInt, and the strings reach the else branch.
                when (val paramValue = pair.second) {
                    is Float -> putFloat(key, paramValue)
                    is Long -> putLong(key, paramValue)
                    is Double -> putDouble(key, paramValue)
                    is Int -> putInt(key, paramValue)
                    else -> putString(key, paramValue.toString())
                }
            }
        }
        // A failure here is printed and swallowed, so the log lines below still run.
        try {
            analytics?.logEvent("cad_impression", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.i("[AnalyticsManager]", "cad_impression")

        Log.i(
            "ads_OnAdPaid",
            "BaseAds: [onAdPaid - $tag] adUnitId = $adUnitId, value = $value, currency = ${adValue.currencyCode}, precisionType = ${adValue.precisionType}, network = $sourceName"
        )
    }

}
