package smoke
import android.app.Application
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmokeTest {
    @Test fun runs() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        println("RES " + app.getString(saving.tracker.expense.planner.R.string.app_name))
    }
}
