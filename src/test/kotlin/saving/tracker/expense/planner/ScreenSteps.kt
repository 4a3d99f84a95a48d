package saving.tracker.expense.planner

import android.os.Looper
import android.view.View
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import saving.tracker.expense.planner.ui.activity.MainActivity

/** Steps the budget and statistics tests share: wait on the main looper, tap, find a tab's page. */
internal fun waitFor(what: String, check: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (check()) return
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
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
