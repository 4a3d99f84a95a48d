/*
 * Robolectric tests for the settings screen and what it leads to: language and currency choice,
 * the rating dialog, feedback email and the push service. Each test starts with preferences as
 * after a first run, and no ad placement left ready, so a tap goes straight to its screen. Each
 * test opens its screen with open and reads what that screen started through nextScreen.
 * Preferences, started intents and dialog state are all checked directly rather than through the
 * main screen.
 */
package saving.tracker.expense.planner

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.DialogFragment
import app.prefs.AppPreferences
import com.google.firebase.messaging.FirebaseMessaging
import dialog.RateDialog
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import saving.tracker.expense.planner.databinding.RateBinding
import saving.tracker.expense.planner.service.FCMService
import saving.tracker.expense.planner.ui.activity.CurrencyUnitActivity
import saving.tracker.expense.planner.ui.activity.FeedbackActivity
import saving.tracker.expense.planner.ui.activity.LanguageActivity
import saving.tracker.expense.planner.ui.activity.SettingActivity

/** Settings, feedback, rating and push messages. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun afterFirstRun() {
        AppPreferences.setLang("en")
        AppPreferences.setCurrency("USD")
        // Marks the first run as done, so the tests start from the state a returning user sees.
        AppPreferences.setFirstOpenApp(false)
        // Releases the three interstitial placements so no ad screen comes between a tap and the
        // next screen.
        StartAppTour.noInterstitialReady()
    }

    @Test
    fun languageAndCurrencyFromSettingsComeBackToMain() {
        // Main starts a task of its own, so Back from it leaves the app instead of the old Settings.
        val freshTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val settings = open<SettingActivity>(Intent(app, SettingActivity::class.java))
        settings.binding!!.btnLanguage.performClick()
        val language = open<LanguageActivity>(nextScreen())
        language.binding!!.btnBack.performClick()
        // Back only finishes the language screen; nothing is chosen or started.
        assertTrue(language.isFinishing)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settings.binding!!.btnLanguage.performClick()
        val again = open<LanguageActivity>(nextScreen())
        again.binding!!.rvLang.tapRow("Español")
        // The chosen language is stored before the screen moves on.
        again.binding!!.btnSelect.performClick()
        assertEquals("es", AppPreferences.getLang())
        // Masking the flags with freshTask keeps just those two bits, so the check needs both
        // NEW_TASK and CLEAR_TASK set on the intent to main.
        assertEquals(MAIN_ACTIVITY to freshTask, nextScreen()!!.let { it.component!!.className to (it.flags and freshTask) })

        settings.binding!!.btnCurrency.performClick()
        val currency = open<CurrencyUnitActivity>(nextScreen())
        currency.binding!!.rvCurrencyList.tapRow("JPY")
        currency.binding!!.btnApply.performClick()
        assertEquals("JPY", AppPreferences.getCurrency())
        assertEquals(MAIN_ACTIVITY to freshTask, nextScreen()!!.let { it.component!!.className to (it.flags and freshTask) })
    }

    @Test
    fun aLowRatingGoesOnToFeedback() {
        val settings = open<SettingActivity>(Intent(app, SettingActivity::class.java))
        settings.binding!!.btnRate.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val rate = settings.supportFragmentManager.findFragmentByTag("RateDialog") as RateDialog
        val ui = rate.binding as RateBinding
        // The second star gives a rating of 2, which counts as low.
        ui.imgStar2.performClick()
        ui.btnRate.performClick()
        assertEquals(2, rate.rating)
        assertEquals(FeedbackActivity::class.java.name, nextScreen()!!.component!!.className)
        // Passes whether the dialog is gone or only hidden.
        assertNull((rate as DialogFragment).dialog?.takeIf { it.isShowing })
    }

    @Test
    fun feedbackSendsAnEmailCarryingTheText() {
        val feedback = open<FeedbackActivity>(Intent(app, FeedbackActivity::class.java))
        val ui = feedback.binding as saving.tracker.expense.planner.databinding.ActivityFeedbackBinding
        // A tap on the background with no field focused closes no keyboard and does not crash.
        ui.root.performClick()
        // The chosen topic, "User experience", is put before the typed text, joined by " - ".
        ui.btnUserExp.performClick()
        ui.inputFb.setText("Great app, thanks")
        ui.btnSend.performClick()
        val email = nextScreen()!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        // The address comes from the feedback_email string resource.
        assertArrayEquals(arrayOf(app.getString(R.string.feedback_email)), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("User experience - Great app, thanks", email.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun emptyFeedbackSendsNothing() {
        val feedback = open<FeedbackActivity>(Intent(app, FeedbackActivity::class.java))
        (feedback.binding as saving.tracker.expense.planner.databinding.ActivityFeedbackBinding).btnSend.performClick()
        // Send with no text starts no screen.
        assertNull(nextScreen())
    }

    @Test
    fun pushTokenReachesAdjustThroughFcmService() {
        val service = Robolectric.buildService(FCMService::class.java).create().get()
        // The looper runs first so the token task can complete; result is read without waiting.
        shadowOf(Looper.getMainLooper()).idle()
        val token = FirebaseMessaging.getInstance().token.result
        assertNotNull(token)
        // Adjust keeps a token handed to it before its SDK starts, to send once it does.
        Thread.sleep(300)
        val adjust = app.getSharedPreferences("adjust_preferences", Context.MODE_PRIVATE)
        // The token has to reach the adjust_preferences file under push_token.
        assertEquals(token, adjust.getString("push_token", null))
        // A message with a data payload is handled without error.
        service.onStartCommand(Intent().putExtra("adjust_purpose", "uninstall detection"), 0, 1)
    }
}
