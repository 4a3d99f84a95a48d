/*
 * Renders the activity's held native ad into its container. When the ad has a main image, it also
 * paints a heavily downscaled, blurred copy of that image into the blur background view. The
 * background is hidden first and shown again only once an image exists, so an ad without media
 * leaves it invisible. Callers switch to the main thread first because views are touched.
 */
package ads.fullscreen.coroutines

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import com.fenvano.ads.native_full.NativeFullscreen2Activity
import jp.wasabeef.blurry.Blurry
import com.google.android.gms.ads.nativead.NativeAd
import saving.tracker.expense.planner.R

class BlurBackgroundLoader2(private val activity: NativeFullscreen2Activity) {
    suspend fun blur() {
        activity.blurBackground?.visibility = View.INVISIBLE
        // With no holder set, nothing renders and the background stays hidden.
        activity.adHolder?.let { nativeAdHolder ->
            nativeAdHolder.render(activity.findViewById(R.id.adNativeContainer))
            val nativeAd = activity.adHolder?.ad as NativeAd?
            val drawable = nativeAd?.mediaContent?.mainImage
            
            drawable?.let {
                activity.blurBackground?.visibility = View.VISIBLE
                val bitmap = drawable.let downscaled@{
                    // The image is drawn at its intrinsic size into an ARGB_8888 bitmap, so a
                    // drawable of any kind can be blurred.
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
                    // Each side is divided by 30 and kept at least 1 pixel, so 1200x628 becomes
                    // 40x20 and a 20-pixel-wide image becomes 1.
                    return@downscaled resizedBitmap
                }
                // Blurry blurs the small bitmap with a faint white tint (alpha 10 of 255) and sets
                // it into blurBackground.
                Blurry.with(activity).color(Color.argb(10, 255, 255, 255)).from(bitmap).into(activity.blurBackground)
            }
        }
    }
}
