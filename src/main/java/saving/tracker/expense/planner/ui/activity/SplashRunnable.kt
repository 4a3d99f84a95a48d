/*
 * Runs one of several ad-loading steps for the splash screen, chosen by an integer code given at
 * construction. For the splash step it writes shared settings into the NativeAdCache and
 * SplashAdState singletons and checks connectivity. It then either finishes the splash at once
 * through SplashAdCallback, or starts coroutine jobs in the activity's lifecycleScope that show
 * the ad and enforce a timeout. When app-resume ads are enabled in preferences, the splash step
 * also schedules a second run with code 1 on the main looper, which loads the app-open pool.
 */
package saving.tracker.expense.planner.ui.activity

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.fenvano.ads.native_full.NativeFullscreenConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import saving.tracker.expense.planner.R
import app.ads2.adTimeoutTask
import app.ads2.lifecycleAdLauncher
import app.ads2.lifecycleTimeoutLauncher
import app.appopen.AppOpenLifecycleObserver
import app.ads.fullscreen.NativeAdCache
import ads.interstitial.InterstitialAdPool
import ads.interstitial.AdUnitLoader
import ads.AdPlacement
import app.prefs.AppPreferences
import app.ads.splash.SplashAdState

/**
 * type 0 sets up the splash ad, type 1 reloads the app-open pool, and 2 or any other value
 * loads the interstitial pool.
 */
class SplashRunnable(private val activity: SplashActivity, private val type:Int) : Runnable {

    override fun run() {
        when(type){
            0->{
                val adKey = "splash"
                val adUnits = AdPlacement.splashNativePool

                val isEnable = AppPreferences.isInterNativeFullSplash()

                // The native fullscreen entry is registered under the "splash" key together with
                // its ad units, so later lookups by that key find both. A preference switches it
                // on or off rather than skipping the registration.
                val config = NativeFullscreenConfig(
                    enable = isEnable,
                    intervalTimeBetweenAds = 100,
                    autoSkipAfter = -1
                )
                NativeAdCache.configs[adKey] = config
                NativeAdCache.entries[adKey] = adUnits
                val splashState = SplashAdState

                // The interstitial pool is created only when the splashInter preference is true;
                // otherwise adEntry keeps whatever value SplashAdState already held.
                val show = AppPreferences.preferences.getBoolean(AppPreferences.splashInter.first, AppPreferences.splashInter.second)
                splashState.allowScreen = SplashActivity::class.java
                if (show) {
                    splashState.adEntry = InterstitialAdPool(
                        arrayOf(AdUnitLoader("ca-app-pub-0000000000000000/0000000000", "ads_splash")),
                        "ads_splash" + "_inters",
                        true,
                        0,
                        true
                    )
                }
                // safeTimeout is read from preferences, while the overall splash timeout on the
                // next line is fixed at 23000 ms.
                splashState.safeTimeout = AppPreferences.preferences.getInt(AppPreferences.safeTimeoutForOtherInters.first, AppPreferences.safeTimeoutForOtherInters.second)
                splashState.timeoutMillis = 23000L

                val adsCallback = SplashAdCallback(activity,1)
                val app = activity.applicationContext
                // runBlocking holds the calling thread until the connectivity check returns, so
                // the branch below works with a plain Boolean.
                val isNetworkAvailable = runBlocking {
                    activity.hasInternetConnection()
                }

                // Without a connection the splash is finished at once through the callback, and no
                // ad jobs are started.
                if (!isNetworkAvailable) {
                    adsCallback.onAdDismissed("")
                    Log.e("ads_splash", "No internet connection")
                }else{
                    val adEntry = splashState.adEntry
                    // With no interstitial pool, ads are preloaded and the dismissal callback
                    // fires, but execution still continues to the screen check and the launches
                    // below.
                    if (adEntry == null) {
                        adsCallback.preloadAds()
                        adsCallback.onAdDismissed("")
                    }
                    val allowedScreen = splashState.allowScreen
                    if (allowedScreen.name != SplashActivity::class.java.name) {
                        Log.e("ads_splash","Splash does not allowed show in ${SplashActivity::class.java.name}")
                    } else {

                        activity.lifecycleScope.launch {
                            adTimeoutTask(app, adsCallback)
                        }

                        // adShown is cleared before the launcher jobs start.
                        splashState.adShown = false
                        splashState.adEntry?.setLoadingText(activity.getString(R.string.loading_ads))

                        // Both jobs are stored in the shared SplashAdState so code holding that
                        // object can reach them; the ad job runs on the main dispatcher and the
                        // timeout job on IO.
                        splashState.adJob  = activity.lifecycleScope.launch(Dispatchers.Main) {
                            lifecycleAdLauncher(activity,activity,adsCallback,app)
                        }
                        splashState.timeoutJob = activity.lifecycleScope.launch(Dispatchers.IO) {
                            lifecycleTimeoutLauncher(activity,adsCallback)
                        }
                    }
                }

                // This check runs whatever the network result was, and the type-1 run is posted to
                // the main looper 100 ms later instead of running inline.
                val adResume = AppPreferences.preferences.getBoolean(AppPreferences.appResumeAds.first, AppPreferences.appResumeAds.second)
                if (adResume) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        SplashRunnable(activity,1).run()
                    }, 100)
                }
            }
            1->{
                val appCtx = activity.applicationContext
                // If no app-open pool exists yet, nothing is loaded; the load passes no callback,
                // so its result is not reported back here.
                AppOpenLifecycleObserver.appOpenPool?.let { pool ->
                    pool.loadAds(
                        appCtx,
                        callback = null
                    )
                }
            }
            2->{
                // Code 2 and every unlisted code take the same path, loading nativeLanguage2 with
                // the arguments 60000 and 2 as given.
                AdPlacement.nativeLanguage2.loadAds(activity, 60000, 2)
            }
            else->{
                AdPlacement.nativeLanguage2.loadAds(activity, 60000, 2)
            }
        }
    }
}
