/*
 * Shows a reported issue on the chat screen. The text is passed to the listener held by the chat
 * adapter, then the report view is made visible and the activity's zoom-out animation is started
 * on it.
 */
package saving.tracker.expense.planner.ui.activity;

import android.view.View;
import saving.tracker.expense.planner.databinding.ActivityChatBinding;
import checks.Checks;

public final class ChatReporter {
    public final ChatActivity activity;

    public ChatReporter(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    public void showIssue(String issue) {
        // The issue is reported before the binding is checked, so a null binding throws only after
        // the listener has already received the text.
        Checks.checkNotNullParameter(issue, "issue");
        ChatActivity chatActivity = this.activity;
        chatActivity.mAdapter.listener.report(issue);
        ActivityChatBinding binding = chatActivity.binding;
        Checks.checkNotNull(binding);
        binding.reportView.setVisibility(View.VISIBLE);
        ActivityChatBinding animatedBinding = chatActivity.binding;
        Checks.checkNotNull(animatedBinding);
        animatedBinding.reportView.startAnimation(chatActivity.getZoomOutAnimation());
    }
}
