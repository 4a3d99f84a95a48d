package app.ads.fullscreen

import android.view.View
import com.fenvano.ads.native_full.NativeFullscreenMultipleActivity

/** Fullscreen2Task for NativeFullscreenMultipleActivity: 0 ends the loading dialog, 1 reveals the close button, other kinds close the ad. */
class MultipleFullscreenTask(private val activity: NativeFullscreenMultipleActivity, private val kind: Int) : Runnable {
    /**
     * Kind 1 makes the close button focusable and clickable. The other kinds depend on that for
     * performClick to take effect.
     */
    override fun run() {
        when (kind) {
            0 -> activity.loadingDialog?.dismiss()
            1 -> activity.imageClose?.apply {
                visibility = View.VISIBLE
                isFocusable = true
                isClickable = true
            }
            // A screen already closed by hand is not closed again.
            else -> if (!activity.isFinishing) activity.imageClose?.performClick()
        }
    }
}
