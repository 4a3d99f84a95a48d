package saving.tracker.expense.planner

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPreferences
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import saving.tracker.expense.planner.ui.activity.CurrencyUnitActivity
import saving.tracker.expense.planner.ui.activity.LanguageActivity
import saving.tracker.expense.planner.ui.onboard.OnboardActivity

const val MAIN_ACTIVITY = "saving.tracker.expense.planner.ui.activity.MainActivity"

/** Lets the app run until it starts another screen, and returns that screen's intent. */
fun nextScreen(): Intent? {
    // Polls 300 times, idling the main looper 100 ms each time. That is about 30 seconds of looper
    // time, so a screen started after timers still gets caught. Null means nothing started in that
    // span.
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // nextStartedActivity takes the intent off the queue, so each call sees only screens
        // started after the previous call.
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
    }
    return null
}

/**
 * Opens the app from its launcher icon, with the splash's full-screen ads and the onboarding ads
 * turned off (an ad's paid event needs the Firebase stand-in initialized, which it is not here).
 */
fun launchApp() {
    val off = listOf("inter_native_full_splash", "splash_inter", "native_ob1", "native_ob3", "native_full_ob1", "native_full_ob2")
    // The switches are written before the launch intent is built into a screen, so that screen's
    // setup already reads them as off.
    AppPreferences.preferences.edit().apply { off.forEach { putBoolean(it, false) } }.apply()
    val app = RuntimeEnvironment.getApplication()
    open<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName))
}

/** The screens open() started; FirstRunTest closes its own after each test, and their ad collectors end with them. */
val openedScreens = mutableListOf<ActivityController<*>>()

@Suppress("UNCHECKED_CAST")
fun <T : Activity> open(intent: Intent?): T =
    Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<T>, intent).setup().also { openedScreens += it }.get()

/** Taps the row of a language or currency list that shows [text]. */
fun RecyclerView.tapRow(text: String) {
    // A RecyclerView has no child rows until it is measured and laid out. A row not bound within
    // this 1080×4000 area makes first() throw NoSuchElementException.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    // A row's text may be in tv_name or in tv_name_code, so both are checked.
    val row = (0 until childCount).map { getChildAt(it) }.first { row ->
        listOf(R.id.tv_name, R.id.tv_name_code).any { row.findViewById<TextView>(it)?.text == text }
    }
    row.performClick()
}

/** Language, onboarding and currency on the first open, then the main screen. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * openedScreens lives at file level, so it is emptied before each test to keep the last test's
     * screens out of closeScreens.
     */
    @Before
    fun noScreensYet() = openedScreens.clear()

    @After
    fun closeScreens() = openedScreens.forEach { it.pause().stop().destroy() }

    @Test
    fun firstOpenGoesThroughLanguageOnboardingAndCurrencyToMain() {
        launchApp()
        val language = open<LanguageActivity>(nextScreen())
        language.binding!!.rvLang.tapRow("Português")
        language.binding!!.btnSelect.performClick()
        assertEquals("pt", AppPreferences.getLang())

        val onboard = open<OnboardActivity>(nextScreen())
        // The chosen language applies to the screens that follow.
        assertEquals("pt", onboard.resources.configuration.locales[0].language)
        val ui = onboard.binding!!
        assertEquals("Próximo", ui.btnNextOb.text.toString())
        // itemCount - 1 taps on next move from the first page to the last.
        repeat(ui.viewPager.adapter!!.itemCount - 1) { ui.btnNextOb.performClick() }
        assertEquals(View.VISIBLE, ui.btnStartOb.visibility)
        ui.btnStartOb.performClick()

        val currency = open<CurrencyUnitActivity>(nextScreen())
        currency.binding!!.rvCurrencyList.tapRow("EUR")
        currency.binding!!.btnApply.performClick()
        assertEquals("EUR", AppPreferences.getCurrency())
        assertEquals(MAIN_ACTIVITY, nextScreen()!!.component!!.className)
        assertFalse(AppPreferences.isFirstOpenApp())
    }

    @Test
    fun laterOpenGoesStraightToMain() {
        // With the first open marked done, the launch skips language, onboarding and currency.
        AppPreferences.setFirstOpenApp(false)
        launchApp()
        assertEquals(MAIN_ACTIVITY, nextScreen()!!.component!!.className)
    }

    @Test
    fun applyWithNothingPickedStaysAndSavesNothing() {
        val language = open<LanguageActivity>(Intent(app, LanguageActivity::class.java))
        language.binding!!.btnSelect.performClick()
        assertFalse(AppPreferences.preferences.contains("lang"))

        val currency = open<CurrencyUnitActivity>(Intent(app, CurrencyUnitActivity::class.java))
        assertEquals(View.INVISIBLE, currency.binding!!.btnApply.visibility)
        currency.binding!!.btnApply.performClick()
        assertEquals("", AppPreferences.getCurrency())
        assertTrue(AppPreferences.isFirstOpenApp())
        // Null here means 30 seconds of idling started no screen.
        assertNull(nextScreen())
    }
}
