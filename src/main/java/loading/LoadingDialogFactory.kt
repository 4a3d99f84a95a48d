/*
 * Builds and shows a blocking dialog, a white centered column with a spinner over the loading-ads
 * text, and returns it already on screen so the caller can hold it and dismiss it later.
 */
package loading

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import saving.tracker.expense.planner.R

/** The "Loading ads" dialog shown over a full-screen ad until its timeout ends it. */
object LoadingDialogFactory {
    @JvmStatic
    fun create(activity: Activity): Dialog {
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(Color.WHITE)
            // Padding is in raw pixels, so the box looks larger or smaller depending on screen
            // density.
            setPadding(48, 48, 48, 48)
            addView(ProgressBar(activity))
            addView(TextView(activity).apply { setText(R.string.loading_ads); setTextColor(Color.BLACK) })
        }
        return Dialog(activity).apply {
            setContentView(content)
            // Back presses and outside taps cannot close it, so only a dismiss call from whoever
            // holds it ends it.
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }
}
