package app.ads.loader

import android.util.Log
import app.appopen.AppOpenAdUnit
/**
 * Log callback that is triggered when a loading coroutine is cancelled.
 */
internal class LogCancel(private val ad: AppOpenAdUnit) : (Throwable?) -> Unit {
    /**
     * The throwable may be null, in which case the message logs "null".
     */
    override fun invoke(throwable: Throwable?) {
        Log.e(ad.tag, "loadAd: ${ad.label} canceled: ${throwable?.message}")
    }
}
