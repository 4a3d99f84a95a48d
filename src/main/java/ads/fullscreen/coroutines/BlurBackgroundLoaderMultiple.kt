/*
 * Renders the held native ad into its container and paints a downscaled, blurred copy of the ad's
 * main image into the blur background view. It then resets the activity's ad controller and
 * updates it with an empty string. The controller step runs whether or not a holder or an image
 * was present. Callers switch to the main thread first because views are touched.
 */
package ads.fullscreen.coroutines

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import com.fenvano.ads.native_full.NativeFullscreenMultipleActivity
import jp.wasabeef.blurry.Blurry
import com.google.android.gms.ads.nativead.NativeAd
import saving.tracker.expense.planner.R

class BlurBackgroundLoaderMultiple(private val activity: NativeFullscreenMultipleActivity) {
    suspend fun blur() {
        activity.blurBackground?.visibility = View.INVISIBLE
        // With no holder, the background stays invisible, but the controller is still reset below.
        activity.adHolder?.let { nativeAdHolder ->
            nativeAdHolder.render(activity.findViewById(R.id.adNativeContainer))
            val nativeAd = activity.adHolder?.ad as NativeAd?
            val drawable = nativeAd?.mediaContent?.mainImage
            
            drawable?.let {
                activity.blurBackground?.visibility = View.VISIBLE
                val bitmap = drawable.let downscaled@{
                    // The drawable is rendered at its intrinsic size into an ARGB_8888 bitmap so
                    // that any drawable type can be blurred.
                    val fullBitmap = createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(fullBitmap)
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)

                    // Downscale before blurring
                    val resizedBitmap = fullBitmap.scale(
                        (drawable.intrinsicWidth / 30).coerceAtLeast(1),
                        (drawable.intrinsicHeight / 30).coerceAtLeast(1)
                    )
                    // Both sides shrink by a factor of 30, floored at 1: 1080x1080 becomes 36x36.
                    return@downscaled resizedBitmap
                }
                // A faint white overlay (alpha 10 of 255) is applied over the blur.
                Blurry.with(activity).color(Color.argb(10, 255, 255, 255)).from(bitmap).into(activity.blurBackground)
            }
        }
        // Runs on every path after the blur step, and reset comes before update("").
        activity.adController?.reset()
        activity.adController?.update("")
    }
}
