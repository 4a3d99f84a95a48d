/*
 * Handles a tap on a language row. Before the screen's content counts as loaded, it may swap to
 * the second native-ad slot and records the first click in analytics. In every case it then stores
 * the chosen code, redraws the list with that code marked and shows the done button.
 */
package saving.tracker.expense.planner.ui.activity

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.launch
import language.LanguageItem
import app.prefs.AppPreferences
import saving.tracker.expense.planner.R

class LanguageSelector(val activity: LanguageActivity) : LanguageSelectListener {


    override fun onLanguageSelected(language: LanguageItem) {

        if (!activity.isLoaded) {
            // The ad swap needs both the large native-ad size and the second-slot flag; otherwise
            // the current ad is left alone.
            if (AppPreferences.getNativeLanguageSize() == "large") {
                activity.nativeAd = null
                if (AppPreferences.isSecondNativeLanguageAds()) {
                    activity.binding!!.adsGroup2.visibility = View.VISIBLE
                    activity.binding!!.adsGroup1.visibility = View.GONE
                    // The previous ad job is cancelled first, so only one load of the second ad
                    // can be running.
                    activity.adJob?.cancel()
                    activity.adJob = activity.lifecycleScope.launch {
                        activity.initNativeAds2()
                    }
                }
            }
            // The click event is logged only once per screen
            if (!activity.isClickLogged) {
                val analytics: FirebaseAnalytics? = app.analytics.ScreenAnalytics.analytics
                analytics?.logEvent("btn_language_click", null)
                Log.d("@@@XXX", "Event: " + "btn_language_click")
                activity.isClickLogged = true
            }
        }

        activity.selectedLanguage = language.code
        activity.adapterLanguage.selectedCode = language.code
        // Every row is redrawn because both the old and the new selection change their look.
        activity.adapterLanguage.notifyDataSetChanged()
        activity.binding!!.btnSelect.setImageResource(R.drawable.ic_done)
        activity.binding!!.btnSelect.visibility = View.VISIBLE
    }
}
