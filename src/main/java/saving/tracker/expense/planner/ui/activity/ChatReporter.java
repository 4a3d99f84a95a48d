package saving.tracker.expense.planner.ui.activity;

import androidx.viewbinding.ViewBinding;
import saving.tracker.expense.planner.databinding.ActivityChatBinding;
import checks.Checks;

/**
 * Reports an issue from the chat screen and shows the report view.
 */
public final class ChatReporter {
    public final ChatActivity activity;

    public ChatReporter(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    /**
     * issue must be non-null. The coroutine is launched without waiting for it, so the report view
     * appears and zoomOutAnimation starts right away.
     */
    public void showIssue(String issue) {
        Checks.checkNotNullParameter(issue, "issue");
        ChatActivity chatActivity = this.activity;
        chatActivity.mAdapter.listener.report(issue);
        ViewBinding binding = chatActivity.binding;
        Checks.checkNotNull(binding);
        ((ActivityChatBinding) binding).reportView.setVisibility(0);
        ViewBinding animatedBinding = chatActivity.binding;
        Checks.checkNotNull(animatedBinding);
        ((ActivityChatBinding) animatedBinding).reportView.startAnimation(chatActivity.getZoomOutAnimation());
    }
}
