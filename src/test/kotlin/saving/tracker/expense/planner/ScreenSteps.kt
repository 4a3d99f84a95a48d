package saving.tracker.expense.planner

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.android.gms.ads.AdActivity
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import saving.tracker.expense.planner.ui.activity.MainActivity

/** Steps the budget and statistics tests share: wait on the main looper, tap, find a tab's page. */
internal fun waitFor(what: String, check: () -> Boolean) {
    // Up to 300 rounds, each running 20 ms of main-looper time and sleeping 10 ms of real time.
    // That is about 6 s of clock time and 3 s of wall time before the wait fails.
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (check()) return
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
}

/** The next screen the activity starts; an interstitial a ready ad puts before it is closed first. */
internal fun nextStarted(from: Activity): Intent {
    var intent: Intent? = null
    waitFor("the next screen") { intent = shadowOf(from).nextStartedActivity; intent != null }
    // An AdActivity intent is an interstitial in front of the real screen. It is run through its
    // whole life, as if dismissed, and the screen after it is then awaited.
    if (intent!!.component!!.className != AdActivity::class.java.name) return intent!!
    Robolectric.buildActivity(AdActivity::class.java, intent).setup().pause().stop().destroy()
    return nextStarted(from)
}

internal fun click(view: View) {
    view.performClick()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
}

internal inline fun <reified F> page(main: MainActivity): F {
    var found: F? = null
    waitFor("page ${F::class.simpleName}") { found = main.supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull(); found != null }
    return found!!
}
