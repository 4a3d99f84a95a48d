package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** The chat screen keeps clear of the system bars and of the keyboard. */
class ChatInsetsListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        // Top padding stays 0. Each other side takes the larger of the bar and keyboard insets.
        view.setPadding(bars.left, 0, bars.right, bars.bottom)
        // Insets are returned unconsumed, so children still receive them.
        return insets
    }
}
