package saving.tracker.expense.planner

import android.content.Context
import android.content.Intent
import android.os.Looper
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import saving.tracker.expense.planner.service.FCMService

/** Settings, feedback, rating and push messages (issue 11). */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun pushTokenReachesAdjustThroughFcmService() {
        val service = Robolectric.buildService(FCMService::class.java).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        val token = FirebaseMessaging.getInstance().token.result
        assertNotNull(token)
        // Adjust keeps a token handed to it before its SDK starts, to send once it does.
        Thread.sleep(300)
        val adjust = app.getSharedPreferences("adjust_preferences", Context.MODE_PRIVATE)
        assertEquals(token, adjust.getString("push_token", null))
        // A message with a data payload is handled without error.
        service.onStartCommand(Intent().putExtra("adjust_purpose", "uninstall detection"), 0, 1)
    }
}
