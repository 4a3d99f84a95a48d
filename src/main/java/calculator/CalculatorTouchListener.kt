package calculator

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.Button

/** Dims a calculator key while it is held. Returns false, so the key's click still runs. */
class CalculatorTouchListener(private val button: Button) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> button.alpha = 0.6f
            // CANCEL is handled too, so a press dragged off the key does not leave it dimmed.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> button.alpha = 1f
        }
        return false
    }
}
