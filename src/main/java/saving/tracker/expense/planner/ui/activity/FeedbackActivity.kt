/*
 * Collects feedback made of up to four toggleable categories plus free text and passes it to
 * AppUtils.sendEmail. The four Boolean fields hold the category state. Each category button flips
 * its field and calls updateCategory, and the text watcher checks the same condition, so the send
 * button shows the enabled background whenever any category is set or the text is non-empty.
 * Tapping send builds the email body from the selected category labels, then the typed text.
 * Touching the screen, and clicking the root view, hides the soft keyboard.
 */
package saving.tracker.expense.planner.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import extensions.setOnSingleClickListener
import saving.tracker.expense.planner.databinding.ActivityFeedbackBinding
import saving.tracker.expense.planner.R
import utils.AppUtils

class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {


    /**
     * Supplies the view binding for this screen's feedback layout.
     */
    override fun createBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    /**
     * Non-null shortcut for binding; reading it while binding is null throws a
     * NullPointerException, so it is only used while the views exist.
     */
    private val ui: ActivityFeedbackBinding get() = binding!!

    @JvmField var userExperienceSelected = false
    @JvmField var failedToAddSelected = false
    @JvmField var hardToUseSelected = false
    @JvmField var othersSelected = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ui.btnBack.setOnClickListener{
            finish()
        }

        ui.inputFb.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs after every edit, deletions included, so clearing the text while no category is
            // chosen turns the send background back to disabled. The condition is the same one
            // updateCategory uses.
            override fun afterTextChanged(s: Editable?) {
                if (userExperienceSelected || failedToAddSelected || hardToUseSelected || othersSelected || ui.inputFb.text.toString().isNotEmpty()) {
                    ui.imgBtnSend.setBackgroundResource(R.drawable.background_btn_feedback)
                } else {
                    ui.imgBtnSend.setBackgroundResource(R.drawable.background_btn_disable)
                }
            }

        })

        // Tapping empty space on the root hides the keyboard for the focused view; if nothing has
        // focus, nothing happens.
        binding?.root?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                currentFocus?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
            }
        })

        // Focus changes on the text field and clicks on realBtn are handled by helper listeners
        // that receive this activity, so they can reach its fields.
        binding?.inputFb?.setOnFocusChangeListener(FeedbackFocusListener(this))

        ui.realBtn.setOnClickListener(FeedbackClickListener(this, 1))


        // Which branch runs depends only on text length and the flags. Text of six or more
        // characters sends whatever the categories are. Empty text sends only if at least one
        // category is set. Any other case, for example three typed characters, sends nothing and
        // sets the send background to disabled.
        ui.btnSend.setOnSingleClickListener {
            val allButtonsUnselected = !userExperienceSelected && !failedToAddSelected && !hardToUseSelected && !othersSelected
            if (ui.inputFb.text.toString().length >= 6) {
                // The body order is fixed: user experience, failed to add, hard to use, others,
                // then the text. Each selected label is followed by " - ". For example, with user
                // experience and others selected and the text "slow", the body is those two
                // labels, each with " - ", then "slow".
                AppUtils.sendEmail(
                    context = this,
                    to = resources.getString(R.string.feedback_email),
                    subject = resources.getString(R.string.rating_subject_email),
                    body = "${if (userExperienceSelected) resources.getString(R.string.user_experience) + " - " else ""}" +
                            "${if (failedToAddSelected) resources.getString(R.string.failed_to_add) + " - " else ""}" +
                            "${if (hardToUseSelected) resources.getString(R.string.don_t_know_how_to_use) + " - " else ""}" +
                            "${if (othersSelected) resources.getString(R.string.others) + " - " else ""}" +
                            "${ui.inputFb.text}",
                )
            } else if (!allButtonsUnselected && ui.inputFb.text.toString().isEmpty()) {
                // A category alone is enough when no text has been typed
                AppUtils.sendEmail(
                    context = this,
                    to = resources.getString(R.string.feedback_email),
                    subject = resources.getString(R.string.rating_subject_email),
                    body = "${if (userExperienceSelected) resources.getString(R.string.user_experience) + " - " else ""}" +
                            "${if (failedToAddSelected) resources.getString(R.string.failed_to_add) + " - " else ""}" +
                            "${if (hardToUseSelected) resources.getString(R.string.don_t_know_how_to_use) + " - " else ""}" +
                            "${if (othersSelected) resources.getString(R.string.others) + " - " else ""}" +
                            "${ui.inputFb.text}",
                )

            } else{
                ui.imgBtnSend.setBackgroundResource(R.drawable.background_btn_disable)
            }
        }

        // Each category button flips its own flag before calling updateCategory, so updateCategory
        // already sees the new value when it recomputes the send background.
        ui.btnUserExp.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                userExperienceSelected = !userExperienceSelected
                updateCategory(ui.btnUserExp, userExperienceSelected)
            }
        })

        ui.btnFailedAdd.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                failedToAddSelected = !failedToAddSelected
                updateCategory(ui.btnFailedAdd, failedToAddSelected)
            }
        })

        ui.btnHardToUse.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                hardToUseSelected = !hardToUseSelected
                updateCategory(ui.btnHardToUse, hardToUseSelected)
            }
        })

        ui.btnOther.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                othersSelected = !othersSelected
                updateCategory(ui.btnOther, othersSelected)
            }
        })

        if (currentFocus != null) {
            // Hide the keyboard if it is open
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    /**
     * Every touch, including one on the text field itself, first hides the keyboard for the
     * focused view. It is then dispatched as usual, so the touch still reaches its target.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (currentFocus != null) {
            // Hide the keyboard if it is open
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onStop() {
        super.onStop()

    }

    /**
     * Styles one category button as active or inactive from selected, then sets the send
     * background from all four flags and the text. Because it reads the fields and not just its
     * argument, callers must update the field before calling it.
     */
    fun updateCategory(button: TextView, selected: Boolean) {
        if (selected) {
            button.setBackgroundResource(R.drawable.background_active)
            button.setTextColor(getColor(R.color.blue267))
        } else {
            button.setBackgroundResource(R.drawable.background_feedback)
            button.setTextColor(getColor(R.color.color_gray_B0))
        }
        val isAnyButtonSelected = userExperienceSelected || failedToAddSelected || hardToUseSelected || othersSelected
        if (ui.inputFb.text.toString().isNotEmpty() || isAnyButtonSelected) {
            ui.imgBtnSend.setBackgroundResource(R.drawable.background_btn_feedback)
        } else {
            ui.imgBtnSend.setBackgroundResource(R.drawable.background_btn_disable)
        }
    }

}
