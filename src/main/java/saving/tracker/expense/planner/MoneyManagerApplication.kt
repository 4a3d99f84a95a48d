package saving.tracker.expense.planner

import aa.CrashReporter
import android.app.Application
import bb.ConfigCompleteListener
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.google.android.gms.tasks.Tasks
import eb.b_2
import eb.c_2
import app.appopen.AppOpenAdUnit
import app.appopen.AppOpenLifecycleObserver
import k5.Prefs
import kotlin.jvm.internal.j_2
import o4.ConfigFetchCallable
import q9.ComponentContainer
import saving.tracker.expense.planner.ui.activity.SplashActivity
import app.prefs.AppPreferences
import app.dispatch.ConfigSettings
import app.analytics.AnalyticsProvider

class MoneyManagerApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Both preference stores and j_2.m are assigned first so that later callbacks, such as
        // AdAliasListener writing AppPreferences flags, find them set. Mode 0 is MODE_PRIVATE.
        AppPreferences.preferences = getSharedPreferences("MusicVideoPlayerOffline", 0)
        Prefs.preferences = getSharedPreferences("FenvanoApp", 0)
        j_2.m = AnalyticsProvider.getAnalytics()

        // Fails early when the crash reporting component is not registered
        if (ComponentContainer.getInstance().get(CrashReporter::class.java) == null) {
            throw NullPointerException("FirebaseCrashlytics component is not present.")
        }

        // Any exception from the remote config setup is printed and swallowed, so the Adjust and
        // app-open setup below still run.
        try {
            val remoteConfig = b_2.c()
            val configSettings = ConfigSettings(c_2().apply {
                // Minimum fetch interval: six hours, in seconds
                a = 21600L
            })
            remoteConfig.g()
            Tasks.call(remoteConfig.c, ConfigFetchCallable(4, remoteConfig, configSettings))
            remoteConfig.a()
                    .addOnCompleteListener(ConfigCompleteListener(this, 3))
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
                application = this,
                exclusions = arrayOf(SplashActivity::class.java),
                units = arrayOf(AppOpenAdUnit())
        )
    }

    companion object {
        @JvmField
        val flavor: Int = 0
    }
}
