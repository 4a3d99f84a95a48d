/*
 * Reacts to taps on the onboarding buttons, with the behavior picked by an integer action code
 * fixed at construction. Code 0 leaves onboarding for the currency unit screen. Every other code
 * moves the activity's pager forward one page. That path reads the activity's view binding, so it
 * must be set before any such tap arrives.
 */
package saving.tracker.expense.planner.ui.onboard;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import checks.Checks;
import saving.tracker.expense.planner.ui.activity.CurrencyUnitActivity;

import androidx.viewbinding.ViewBinding;
import saving.tracker.expense.planner.databinding.ActivityOnboardBinding;

public final class OnboardButtonClickListener implements View.OnClickListener {
    public final int action;
    public final OnboardActivity activity;

    public OnboardButtonClickListener(OnboardActivity onboardActivity, int action) {
        this.action = action;
        this.activity = onboardActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched explicitly; 1, 2 or any other value takes the default branch and
        // advances the pager.
        switch (this.action) {
            case 0:
                Checks.checkNotNullParameter(this.activity, "this$0");
                Intent intent = new Intent(this.activity, CurrencyUnitActivity.class);
                // Together with finish(), it keeps Back from returning to onboarding.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.activity.startActivity(intent);
                this.activity.finish();
                return;
            default:
                OnboardActivity onboardActivity = this.activity;
                Checks.checkNotNullParameter(onboardActivity, "this$0");
                ViewBinding binding = onboardActivity.binding;
                Checks.checkNotNull(binding);
                ViewPager2 viewPager2 = ((ActivityOnboardBinding) binding).viewPager;
                // ViewPager2 clamps the requested index to the adapter's range, so on the last
                // page, for example 3 + 1 with four pages, the pager stays where it is.
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                return;
        }
    }
}
