/*
 * Logs under the holder's tag that its ad unit's load was canceled, with the throwable's message
 * or null.
 */
package app.ads

import android.util.Log
import app.ads.nativead.NativeAdHolder

class LoadCancelLogger(
    private val loader: NativeAdHolder
) : Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) {
        loader.apply {
            Log.e(logTag, "loadAd: $adUnitId canceled: ${p1?.message}")
        }
    }
}
