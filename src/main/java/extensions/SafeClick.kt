package extensions

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores a click coming within [interval] ms of the last one it took, so a
 * double tap acts once.
 */
fun View.setOnSafeClickListener(interval: Long = 600, action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= interval) {
            lastClick = now
            action(it)
        }
    }
}
