package app.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** The app's analytics slot (set by MoneyManagerApplication) and its screen-view event. */
object ScreenAnalytics {
    /**
     * Null until set; screen views logged before then are dropped.
     */
    @JvmField var analytics: FirebaseAnalytics? = null

    @JvmStatic
    fun logScreenView(screenName: String, screenClass: String) {
        analytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        })
    }
}
