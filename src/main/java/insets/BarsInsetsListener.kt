package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Types 2 and 3 pad left, top and right by the system bars and pass the insets on; any other
 * type (BaseActivity's 29) removes the padding and consumes them.
 */
class BarsInsetsListener(private val type: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (type == 2 || type == 3) {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(bars.left, bars.top, bars.right, 0)
            return insets
        }
        view.setPadding(0, 0, 0, 0)
        return WindowInsetsCompat.CONSUMED
    }
}
