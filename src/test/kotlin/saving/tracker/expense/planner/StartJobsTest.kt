/*
 * Checks two start-up paths. A completed remote config fetch copies the flags it knows into
 * AppPreferences as booleans or ints and skips other keys. A new screen starts in the language
 * saved in AppPreferences.
 */
package saving.tracker.expense.planner

import android.os.Looper
import app.prefs.AppPreferences
import app.prefs.RemoteConfigFetchListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun fetchedRemoteFlagsGoIntoThePreferencesInTheirTypes() {
        // Server values arrive as strings: one boolean flag, one integer flag and one key that no
        // flag matches.
        FirebaseRemoteConfig.setStandInServerValues(mapOf("splash_inter" to "false", "safe_timeout_for_other_inters" to "20000", "unknown_key" to "1"))
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(RemoteConfigFetchListener(app, 3))
        // The completion listener runs on the main looper, so idling it lets the preferences be
        // written before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        FirebaseRemoteConfig.setStandInServerValues(emptyMap())
        // The default is true, so reading false proves the string was stored as a boolean.
        assertFalse(AppPreferences.preferences.getBoolean("splash_inter", true))
        assertEquals(20000, AppPreferences.preferences.getInt("safe_timeout_for_other_inters", 0))
        assertFalse(AppPreferences.preferences.contains("unknown_key"))
    }

    @Test
    fun screensUseTheChosenLanguage() {
        AppPreferences.setLang("es")
        val screen = Robolectric.buildActivity(PlainScreen::class.java).setup().get()
        assertEquals("es", screen.resources.configuration.locales[0].language)
    }
}
