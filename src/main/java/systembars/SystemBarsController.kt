package systembars

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** WindowInsetsControllerCompat under the names the screens call it by. */
class SystemBarsController(window: Window, view: View) {
    private val controller = WindowInsetsControllerCompat(window, view)

    fun setLightAppearance(light: Boolean) { controller.isAppearanceLightStatusBars = light }
    fun setLightStatusBars(light: Boolean) = setLightAppearance(light)
    fun setBehavior(behavior: Int) { controller.systemBarsBehavior = behavior }
    fun showBarsBySwipe() = setBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
    fun hide() = hide(WindowInsetsCompat.Type.systemBars())
    fun hide(types: Int) = controller.hide(types)
}
