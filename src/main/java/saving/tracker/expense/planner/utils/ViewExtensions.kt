package saving.tracker.expense.planner.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Decodes a bitmap from the app's assets, or null when the file is missing. */
fun Context.loadAssetBitmap(path: String): Bitmap? =
    runCatching { assets.open(path).use { BitmapFactory.decodeStream(it) } }.getOrNull()
