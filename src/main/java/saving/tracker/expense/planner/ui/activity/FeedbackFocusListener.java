/*
 * Swaps the feedback field's background as focus changes: the active drawable while focused, the
 * feedback drawable once focus leaves.
 */
package saving.tracker.expense.planner.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import checks.Checks;
import saving.tracker.expense.planner.databinding.ActivityFeedbackBinding;
import saving.tracker.expense.planner.R;

public final class FeedbackFocusListener implements android.view.View.OnFocusChangeListener {
    public final FeedbackActivity owner;

    public FeedbackFocusListener(FeedbackActivity feedbackActivity) {
        this.owner = feedbackActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        AppCompatEditText feedbackInput;
        FeedbackActivity feedbackActivity = this.owner;
        Checks.checkNotNullParameter(feedbackActivity, "this$0");
        if (hasFocus) {
            ActivityFeedbackBinding feedbackBinding = feedbackActivity.binding;
            if (!(feedbackBinding == null || (feedbackInput = feedbackBinding.inputFb) == null)) {
                feedbackInput.setBackgroundResource(R.drawable.background_active);
            }
        } else {
            ActivityFeedbackBinding feedbackBinding = feedbackActivity.binding;
            if (!(feedbackBinding == null || (feedbackInput = feedbackBinding.inputFb) == null)) {
                feedbackInput.setBackgroundResource(R.drawable.background_feedback);
            }
            // Runs even when the binding or field is null and the background change above was
            // skipped.
            view.clearFocus();
        }
    }
}
