package ads

import android.content.Context
import com.fenvano.ads.base.AdController
import com.fenvano.ads.base.AdEntry

/** The pools' load-with-defaults under the names the screens call it by (see AdEntry.loadAd). */
object InterstitialAdManager {
    @JvmStatic
    fun loadAd(entry: AdEntry, context: Context, timeout: Long, retries: Int, listener: AdController?, mask: Int) =
        AdEntry.loadAd(entry, context, timeout, retries, listener, mask)

    @JvmStatic
    fun preload(entry: AdEntry, context: Context, timeout: Long, retries: Int, listener: AdController?, mask: Int) =
        AdEntry.loadAd(entry, context, timeout, retries, listener, mask)

    @JvmStatic
    fun preloadAd(entry: AdEntry, context: Context, timeout: Long, retries: Int) = entry.loadAds(context, timeout, retries, null)

    @JvmStatic
    fun show(entry: AdEntry, context: Context, timeout: Long, retries: Int) = entry.loadAds(context, timeout, retries, null)
}
