package saving.tracker.expense.planner

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.app.Application
import app.prefs.RemoteConfigFetchListener
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.appopen.AppOpenAdUnit
import app.appopen.AppOpenLifecycleObserver
import com.fenvano.ads.Prefs
import app.analytics.ScreenAnalytics
import com.google.firebase.FirebaseApp
import saving.tracker.expense.planner.ui.activity.SplashActivity
import app.prefs.AppPreferences
import app.analytics.AnalyticsProvider

class MoneyManagerApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Firebase's init provider makes the default app first on a device; a host that starts no
        // providers gets it here.
        FirebaseApp.initializeApp(this)
        // Both preference stores and ScreenAnalytics.analytics are assigned first so that later callbacks, such as
        // AdAliasListener writing AppPreferences flags, find them set. Mode 0 is MODE_PRIVATE.
        AppPreferences.preferences = getSharedPreferences("MusicVideoPlayerOffline", MODE_PRIVATE)
        Prefs.preferences = getSharedPreferences("FenvanoApp", MODE_PRIVATE)
        ScreenAnalytics.analytics = AnalyticsProvider.getAnalytics()

        // Fails early when the crash reporting component is not registered
        if (FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java) == null) {
            throw NullPointerException("FirebaseCrashlytics component is not present.")
        }

        // Any exception from the remote config setup is printed and swallowed, so the Adjust and
        // app-open setup below still run.
        try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder().apply {
                // Minimum fetch interval: six hours, in seconds
                minimumFetchIntervalInSeconds = 21600L
            }.build()
            remoteConfig.setConfigSettingsAsync(configSettings)
            remoteConfig.fetchAndActivate()
                    .addOnCompleteListener(RemoteConfigFetchListener(this, 3))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        with(AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION)) {
            enableCostDataInAttribution()
            enableSendingInBackground()
            Adjust.initSdk(this)
        }

        // This runs last, after the try block, so config failures never skip it. SplashActivity is
        // passed as an exclusion.
        AppOpenLifecycleObserver.initialize(
                this,
                arrayOf(SplashActivity::class.java),
                arrayOf(AppOpenAdUnit())
        )
    }

    companion object {
        @JvmField
        val flavor: Int = 0
    }
}
