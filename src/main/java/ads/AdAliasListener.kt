package ads

import android.util.Log
import com.google.android.gms.ads.AdError
import com.fenvano.ads.base.AdController
import app.appopen.AppOpenLifecycleObserver
import app.analytics.ScreenAnalytics
import app.prefs.AppPreferences

/**
 * AdController listener tagged with an ad alias.
 *
 * Every variant disables the app-open ad once. Variants 0 and 1 also set the
 * "already clicked" flag for language ads, and variants 2 and 3 set it for OB ads.
 * Failures are logged, and variants 2 and 3 also log an analytics event named
 * `adFailed_<alias>`.
 */
class AdAliasListener(
    @JvmField val alias: String,
    @JvmField val variant: Int
) : AdController() {

    /**
     * Every branch disables the app-open ad once. The variant only decides which "already clicked"
     * flag is also set, and variants outside 0 to 3 set no flag.
     */
    override fun onClicked(adUnitId: String) {
        when (variant) {
            0 -> {
                AppOpenLifecycleObserver.setDisableOnce(true)
                AppPreferences.setAlreadyClickLanguageAds(true)
            }
            1 -> {
                AppOpenLifecycleObserver.setDisableOnce(true)
                AppPreferences.setAlreadyClickLanguageAds(true)
            }
            2 -> {
                AppOpenLifecycleObserver.setDisableOnce(true)
                AppPreferences.setAlreadyClickObAds(true)
            }
            3 -> {
                AppOpenLifecycleObserver.setDisableOnce(true)
                AppPreferences.setAlreadyClickObAds(true)
            }
            else -> {
                AppOpenLifecycleObserver.setDisableOnce(true)
            }
        }
    }

    /**
     * All variants log the same error line, and only variants 2 and 3 add an analytics event.
     */
    override fun onAdFailedToLoad(adUnitId: String, error: AdError) {
        when (variant) {
            0, 1 -> {
                Log.e(TAG, String.format(
                    "alias: %s ,domain: %s, code: %d, message: %s",
                    alias, error.domain, error.code, error.message
                ))
            }
            2, 3 -> {
                Log.e(TAG, String.format(
                    "alias: %s ,domain: %s, code: %d, message: %s",
                    alias, error.domain, error.code, error.message
                ))
                // For example, alias "language" gives the event name "adFailed_language".
                val eventName = "adFailed_$alias"
                // The safe call skips the event while ScreenAnalytics.analytics is null, for example before
                // MoneyManagerApplication.onCreate assigns it. The debug log below still runs
                // either way.
                ScreenAnalytics.analytics?.logEvent(eventName, null)
                Log.d(TAG, "Event: $eventName")
            }
            else -> {
                Log.e(TAG, String.format(
                    "alias: %s ,domain: %s, code: %d, message: %s",
                    alias, error.domain, error.code, error.message
                ))
            }
        }
    }

    companion object {
        /**
         * One tag is shared by every alias, so log lines are told apart by the alias text.
         */
        private const val TAG = "@@@XXX"
    }
}
