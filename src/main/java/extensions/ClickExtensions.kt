package extensions

import android.os.SystemClock
import android.view.View

/** Clicks on the same view closer together than this are dropped. */
private const val SINGLE_CLICK_INTERVAL = 600L

/**
 * A click listener that ignores a second tap arriving within SINGLE_CLICK_INTERVAL ms of the last
 * one handled on this view, so a double tap opens a screen once.
 */
fun View.setOnSingleClickListener(action: (View) -> Unit) {
    // Kept per listener, so each view tracks its own last click.
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        // 0 marks no click yet, so the first tap always passes.
        if (lastClick != 0L && now - lastClick < SINGLE_CLICK_INTERVAL) return@setOnClickListener
        lastClick = now
        action(view)
    }
}
