/*
 * Runnable that asks the ad layer to load the nativeCurrency2 placement with the onboarding
 * activity as its context. The action code selects a branch, but both branches make the identical
 * call with identical arguments, so the code never changes the result.
 */
package saving.tracker.expense.planner.ui.onboard;

import ads.AdPlacement;
import com.fenvano.ads.base.AdEntry;
import checks.Checks;

public final class OnboardDelayedRunnable implements Runnable {
    public final int action;
    public final OnboardActivity activity;

    public OnboardDelayedRunnable(OnboardActivity onboardActivity, int action) {
        this.action = action;
        this.activity = onboardActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                Checks.checkNotNullParameter(this.activity, "this$0");
                // The arguments here match the default branch exactly.
                AdEntry.loadAd(AdPlacement.nativeCurrency2, this.activity, 60000L, 2, null, 8);
                return;
            default:
                Checks.checkNotNullParameter(this.activity, "this$0");
                AdEntry.loadAd(AdPlacement.nativeCurrency2, this.activity, 60000L, 2, null, 8);
                return;
        }
    }
}
