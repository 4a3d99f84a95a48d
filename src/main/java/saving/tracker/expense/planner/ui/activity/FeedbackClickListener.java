/*
 * Handles the taps on the feedback screen, with the mode picking which control this instance
 * serves: back navigation, a tap on the text field, a relay to the send button, or one of four
 * category toggles. Category toggles flip a boolean on FeedbackActivity and pass the new value,
 * with the matching button, to updateCategory, so the flag and the button's look change together.
 * All branches reach the views through the activity's binding. The branches that pass it to
 * Checks.checkNotNull expect the layout to be inflated before any click arrives.
 */
package saving.tracker.expense.planner.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import checks.Checks;
import saving.tracker.expense.planner.databinding.ActivityFeedbackBinding;
import saving.tracker.expense.planner.R;

public final class FeedbackClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final FeedbackActivity owner;

    public FeedbackClickListener(FeedbackActivity feedbackActivity, int mode) {
        this.mode = mode;
        this.owner = feedbackActivity;
    }

    @Override
    public final void onClick(View view) {
        AppCompatEditText feedbackInput;
        int mode = this.mode;
        // Starts at 1 and drops to 0 only when the field is empty; it decides between highlighting
        // the field and clearing its focus.
        int filled = 1;
        FeedbackActivity feedbackActivity = this.owner;
        switch (mode) {
            case 0: {
                Checks.checkNotNullParameter(feedbackActivity, "this$0");
                // Goes through the back-press dispatcher, so registered back callbacks receive the
                // press just as they would for the system back key.
                feedbackActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 1: {
                Checks.checkNotNullParameter(feedbackActivity, "this$0");
                ActivityFeedbackBinding screenBinding = feedbackActivity.binding;
                Checks.checkNotNull(screenBinding);
                // String.valueOf turns a null Editable into the text "null", so only a non-null
                // empty field counts as empty here.
                if (String.valueOf(screenBinding.inputFb.getText()).length() <= 0) {
                    filled = 0;
                }
                if (filled != 0) {
                    ActivityFeedbackBinding feedbackBinding = feedbackActivity.binding;
                    if (!(feedbackBinding == null || (feedbackInput = feedbackBinding.inputFb) == null)) {
                        // A non-empty field keeps the active background after the tap; an empty
                        // one instead loses focus, which fires any focus listener attached to the
                        // field.
                        feedbackInput.setBackgroundResource(R.drawable.background_active);
                    }
                } else {
                    ActivityFeedbackBinding feedbackBinding = feedbackActivity.binding;
                    if (!(feedbackBinding == null || (feedbackInput = feedbackBinding.inputFb) == null)) {
                        feedbackInput.clearFocus();
                    }
                }
                return;
            }
            case 2: {
                Checks.checkNotNullParameter(feedbackActivity, "this$0");
                ActivityFeedbackBinding screenBinding = feedbackActivity.binding;
                Checks.checkNotNull(screenBinding);
                // Mode 2 forwards the tap to btnSend, so the send button's own click handler does
                // the work.
                screenBinding.btnSend.performClick();
                return;
            }
            case 3: {
                Checks.checkNotNullParameter(feedbackActivity, "this$0");
                // Flipped before updateCategory so the button is drawn for the new state; a second
                // tap restores the first state.
                feedbackActivity.userExperienceSelected = !feedbackActivity.userExperienceSelected;
                ActivityFeedbackBinding screenBinding = feedbackActivity.binding;
                Checks.checkNotNull(screenBinding);
                TextView userExpButton = screenBinding.btnUserExp;
                Checks.checkNotNullExpressionValue(userExpButton, "binding!!.btnUserExp");
                feedbackActivity.updateCategory(userExpButton, feedbackActivity.userExperienceSelected);
                return;
            }
            case 4: {
                Checks.checkNotNullParameter(feedbackActivity, "this$0");
                feedbackActivity.failedToAddSelected = !feedbackActivity.failedToAddSelected;
                ActivityFeedbackBinding screenBinding = feedbackActivity.binding;
                Checks.checkNotNull(screenBinding);
                TextView failedAddButton = screenBinding.btnFailedAdd;
                Checks.checkNotNullExpressionValue(failedAddButton, "binding!!.btnFailedAdd");
                feedbackActivity.updateCategory(failedAddButton, feedbackActivity.failedToAddSelected);
                return;
            }
            case 5: {
                Checks.checkNotNullParameter(feedbackActivity, "this$0");
                feedbackActivity.hardToUseSelected = !feedbackActivity.hardToUseSelected;
                ActivityFeedbackBinding screenBinding = feedbackActivity.binding;
                Checks.checkNotNull(screenBinding);
                TextView hardToUseButton = screenBinding.btnHardToUse;
                Checks.checkNotNullExpressionValue(hardToUseButton, "binding!!.btnHardToUse");
                feedbackActivity.updateCategory(hardToUseButton, feedbackActivity.hardToUseSelected);
                return;
            }
            default: {
                Checks.checkNotNullParameter(feedbackActivity, "this$0");
                // Every mode above 5, and any negative mode, reaches this branch and toggles the
                // Others category.
                feedbackActivity.othersSelected = !feedbackActivity.othersSelected;
                ActivityFeedbackBinding screenBinding = feedbackActivity.binding;
                Checks.checkNotNull(screenBinding);
                TextView otherButton = screenBinding.btnOther;
                Checks.checkNotNullExpressionValue(otherButton, "binding!!.btnOther");
                feedbackActivity.updateCategory(otherButton, feedbackActivity.othersSelected);
                return;
            }
        }
    }
}
