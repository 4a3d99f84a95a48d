/*
 * A pool of interstitial units that runs its loads in a Main-thread scope with a SupervisorJob, so
 * one failed load does not cancel the others. loadAds either launches one AdLoadAttempt per unit
 * or one AdLoadChain over the whole pool, depending on the strategy. show first checks the enabled
 * flag and the shared InterstitialSafeTimer gap, then picks the first ready unit, attaches
 * callbacks that update the unit and the timer, and blocks the app-open ad once. It shows the ad
 * directly, or behind a ProgressDialog for timeoutMs.
 */
package ads.interstitial

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.appopen.AppOpenLifecycleObserver
import app.ads.splash.SplashAdState
import com.fenvano.ads.base.AdController
import com.fenvano.ads.base.AdEntry
import com.fenvano.ads.base.AdLoadStrategy
import com.fenvano.ads.base.AdStatus
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timer.InterstitialSafeTimer

/**
 * A pool of interstitial units (loaded in parallel or one after another, per strategyIndex).
 * show() puts the first ready one on screen, after the loading dialog when showLoading is set.
 */
class InterstitialAdPool(
    loaders: Array<AdUnitLoader>,
    val name: String,
    enabled: Boolean,
    strategyIndex: Int,
    val showLoading: Boolean
) : AdEntry(loaders, enabled, CoroutineScope(Dispatchers.Main + SupervisorJob())) {
    /**
     * This is evaluated on construction, so an index past the enum's size throws right away.
     */
    val strategy = AdLoadStrategy.values()[strategyIndex]
    private val tag = "ads_IntersAdPool"
    var loadingText = "Loading ads"
        /**
         * The JVM name avoids a clash with the setLoadingText(String) function below, since both
         * would otherwise compile to the same signature.
         */
        @JvmName("putLoadingText") set
    var cancelable = false
    /**
     * The delay in milliseconds between showing the loading dialog and showing the ad.
     */
    var timeoutMs = 500L

    /**
     * Casts each of AdEntry's ads back to AdUnitLoader, which is the only type the constructor
     * accepts.
     */
    override val loaders: List<AdUnitLoader> get() = ads.map { it as AdUnitLoader }

    override fun loadAds(context: Context, timeout: Long, retries: Int, listener: AdController?) {
        // Returns early while the pool is already loading or holds a ready ad, so repeated calls
        // do not stack requests.
        if (!enabled || getStatus() == AdStatus.Loading || getStatus() == AdStatus.Ready) return
        Log.i(tag, "loadAds: $name")
        // Passes the application context so the launched loads do not keep the activity alive.
        val appContext = context.applicationContext
        val controller = listener ?: AdController()
        if (strategy == AdLoadStrategy.Parallel) {
            loaders.forEach { scope.launch { AdLoadAttempt(retries, timeout, appContext, controller, it).invoke() } }
        } else {
            scope.launch { AdLoadChain(this@InterstitialAdPool, appContext, timeout, retries, controller).invoke() }
        }
    }

    /**
     * Passes flag through as the retry count.
     */
    fun start(context: Context, timeByMoli: Long, flag: Int, listener: AdController?) = loadAds(context, timeByMoli, flag, listener)


    fun setLoadingText(text: String) { loadingText = text }

    /** Loads [loader] for [activity] (ActivityAdLoader); unless [preload], it is shown once in. */
    suspend fun loadAd(activity: Activity, loader: AdUnitLoader, preload: Boolean, listener: AdController) {
        // Uses a fixed 25,000 ms timeout and 2 retries, and shows without a reload and without the
        // safe timer.
        if (loader.load(activity, 25000L, 2, listener) && !preload) show(activity, false, false, listener)
    }

    fun showAd(activity: Activity, reload: Boolean, useSafeTimer: Boolean, callback: AdController?) = show(activity, reload, useSafeTimer, callback)

    /**
     * reload: load the next ad once this one is gone (or when none is ready); useSafeTimer: skip
     * when the last full-screen ad closed less than safe_timeout_for_other_inters ago.
     */
    fun show(activity: Activity, reload: Boolean, useSafeTimer: Boolean, callback: AdController?) {
        // For example, with the last full-screen ad closed 10,000 ms ago and safeTimeout at
        // 15,000, the ad is skipped. When lastShownTime is 0, the gap is huge and the ad passes.
        val sinceLast = System.currentTimeMillis() - InterstitialSafeTimer.lastShownTime
        if (!enabled || (useSafeTimer && sinceLast < SplashAdState.safeTimeout)) {
            Log.i(tag, "show: $name skipped (enabled=$enabled, since last=$sinceLast)")
            callback?.onAdFailedToShow(name, AdError(-1, "Not allowed to show now.", "app"))
            return
        }
        // Units are tried in array order, so earlier units win when several are ready.
        val unit = loaders.firstOrNull { it.isReady() }
        if (unit == null) {
            // The reload passes a null listener, which loadAds replaces with a new AdController.
            if (reload) loadAds(activity, 60000L, 2, null)
            callback?.onAdFailedToShow(name, AdError(-1, "No ad ready.", "app"))
            return
        }
        val ad = unit.ad!!
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                unit.state.set(AdStatus.Shown)
                callback?.onAdShowed(unit.adUnitId)
            }

            override fun onAdImpression() { callback?.onImpression(unit.adUnitId) }

            override fun onAdClicked() {
                // Clicking leaves the app, so the app-open ad is blocked once for the return.
                AppOpenLifecycleObserver.setDisableOnce(true)
                callback?.onClicked(unit.adUnitId)
            }

            override fun onAdDismissedFullScreenContent() {
                // Dismissal stamps the shared time that the safe-timer check and AdTiming read.
                InterstitialSafeTimer.lastShownTime = System.currentTimeMillis()
                unit.destroy()
                if (reload) loadAds(activity, 60000L, 2, null)
                callback?.onAdDismissed(unit.adUnitId)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                // A failed show neither stamps the timer nor reloads.
                unit.destroy()
                callback?.onAdFailedToShow(unit.adUnitId, error)
            }
        }
        // The app-open ad must not come up over this one when its screen returns.
        AppOpenLifecycleObserver.setDisableOnce(true)
        // Shows at once when there is no loading dialog or the activity is already finishing.
        if (!showLoading || activity.isFinishing) {
            ad.show(activity)
            return
        }
        @Suppress("DEPRECATION")
        val dialog = ProgressDialog(activity).apply {
            setMessage(loadingText)
            setCancelable(cancelable)
            show()
        }
        Handler(Looper.getMainLooper()).postDelayed({
            if (dialog.isShowing) dialog.dismiss()
            // Checks the activity again after the delay, because it may have closed while the
            // dialog was up.
            if (!activity.isFinishing && !activity.isDestroyed) ad.show(activity)
            else callback?.onAdFailedToShow(unit.adUnitId, AdError(-1, "The screen is gone.", "app"))
        }, timeoutMs)
    }
}
