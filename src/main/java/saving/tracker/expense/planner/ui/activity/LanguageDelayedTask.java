/*
 * Requests one of three onboarding ads for the language screen, chosen by the index given at
 * construction. Index 0 asks for nativeOnboard3, 1 for fullscreenOnboard1, and any other value for
 * fullscreenOnboard2. The native request passes 60000L where the fullscreen ones pass 25000L; the
 * remaining arguments are identical in all three calls.
 */
package saving.tracker.expense.planner.ui.activity;

import com.fenvano.ads.base.AdEntry;
import ads.AdPlacement;
import checks.Checks;

public final class LanguageDelayedTask implements Runnable {
    public final int index;
    public final LanguageActivity target;

    public LanguageDelayedTask(LanguageActivity languageActivity, int index) {
        this.index = index;
        this.target = languageActivity;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                LanguageActivity primaryActivity = this.target;
                Checks.checkNotNullParameter(primaryActivity, "this$0");
                AdEntry.loadAd(AdPlacement.nativeOnboard3, primaryActivity, 60000L, 2, null, 8);
                return;
            case 1:
                LanguageActivity secondaryActivity = this.target;
                Checks.checkNotNullParameter(secondaryActivity, "this$0");
                AdEntry.loadAd(AdPlacement.fullscreenOnboard1, secondaryActivity, 25000L, 2, null, 8);
                return;
            default:
                LanguageActivity tertiaryActivity = this.target;
                Checks.checkNotNullParameter(tertiaryActivity, "this$0");
                AdEntry.loadAd(AdPlacement.fullscreenOnboard2, tertiaryActivity, 25000L, 2, null, 8);
                return;
        }
    }
}
