/*
 * Resets the chat screen's report view when an animation ends: the view is hidden with GONE and
 * its alpha is set back to 1.0. Start and repeat events are ignored.
 */
package saving.tracker.expense.planner.ui.activity;

import android.view.View;
import android.view.animation.Animation;

import saving.tracker.expense.planner.databinding.ActivityChatBinding;

public final class ChatAnimationListener implements Animation.AnimationListener {
    public final ChatActivity activity;

    public ChatAnimationListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        ChatActivity chatActivity = this.activity;
        // The binding is read again before each step, and a null binding skips that step instead
        // of throwing.
        ActivityChatBinding activityChatBinding = chatActivity.binding;
        View view = null;
        View reportView = activityChatBinding != null ? activityChatBinding.reportView : null;
        if (reportView != null) {
            reportView.setVisibility(View.GONE);
        }
        ActivityChatBinding currentBinding = chatActivity.binding;
        if (currentBinding != null) {
            view = currentBinding.reportView;
        }
        if (view != null) {
            // Restoring full alpha means the view is not left transparent the next time it is made
            // visible.
            view.setAlpha(1.0f);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
