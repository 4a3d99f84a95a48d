package saving.tracker.expense.planner.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.SystemClock
import android.view.View

/** Decodes a bitmap from the app's assets, or null when the file is missing. */
fun Context.loadAssetBitmap(path: String): Bitmap? =
    runCatching { assets.open(path).use { BitmapFactory.decodeStream(it) } }.getOrNull()

/** A click listener that ignores a second tap within 600 ms. */
fun View.setSafeClick(action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= 600) {
            last = now
            action(it)
        }
    }
}
