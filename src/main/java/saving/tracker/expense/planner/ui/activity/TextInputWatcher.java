/*
 * Reacts to text edits on five screens, with the index given at construction choosing both the
 * screen and the cast of the target. Only index 0 acts after the edit, refreshing the chat send
 * button. Indexes 1 to 4 act in onTextChanged, and beforeTextChanged does nothing. If the target
 * is not the activity type its index expects, the cast throws.
 */
package saving.tracker.expense.planner.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import saving.tracker.expense.planner.databinding.ActivityFeedbackBinding;
import saving.tracker.expense.planner.R;
import checks.Checks;

public final class TextInputWatcher implements TextWatcher {
    public final int index;
    public final BaseActivity target;

    public TextInputWatcher(BaseActivity baseActivity, int index) {
        this.index = index;
        this.target = baseActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.index) {
            case 0:
                ChatActivity chatActivity = (ChatActivity) this.target;
                chatActivity.updateSendButton();
                return;
            default:
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int index = this.index;
        BaseActivity baseActivity = this.target;
        switch (index) {
            case 0:
                return;
            case 1:
                ((DetailBudgetActivity) baseActivity).updateSaveButton();
                return;
            case 2:
                ExpenseActivity expenseActivity = (ExpenseActivity) baseActivity;
                // The query is the new text with surrounding whitespace trimmed, so "  rent "
                // becomes "rent", and the list is filtered again on every change.
                expenseActivity.searchQuery = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(charSequence)).toString();
                expenseActivity.filterTransactions();
                return;
            case 3:
                FeedbackActivity feedbackActivity = (FeedbackActivity) baseActivity;
                // Any one of the four reason flags makes anySelected true. The length counts the
                // field's untrimmed text, so spaces count. For example, "hello" has 5 characters
                // and with no reason ticked the button stays disabled, while "hello!" has 6 and
                // enables it.
                boolean anySelected = feedbackActivity.userExperienceSelected || feedbackActivity.failedToAddSelected || feedbackActivity.hardToUseSelected || feedbackActivity.othersSelected;
                ActivityFeedbackBinding binding = feedbackActivity.binding;
                Checks.checkNotNull(binding);
                // Keep the submit button disabled until a reason is picked or the text has at least 6 characters
                if (String.valueOf(binding.inputFb.getText()).length() < 6 && !anySelected) {
                    ActivityFeedbackBinding disabledBinding = feedbackActivity.binding;
                    Checks.checkNotNull(disabledBinding);
                    // Only the background drawable changes; this code does not set whether the
                    // button is enabled.
                    disabledBinding.btnSend.setBackgroundResource(R.drawable.background_btn_disable);
                    return;
                }
                ActivityFeedbackBinding enabledBinding = feedbackActivity.binding;
                Checks.checkNotNull(enabledBinding);
                enabledBinding.btnSend.setBackgroundResource(R.drawable.background_btn_feedback);
                return;
            default:
                IncomeActivity incomeActivity = (IncomeActivity) baseActivity;
                // The query is trimmed the same way as in the expense case, then applyFilters()
                // runs on the activity.
                incomeActivity.searchQuery = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(charSequence)).toString();
                incomeActivity.applyFilters();
                return;
        }
    }
}
