/*
 * Receives the Mobile Ads SDK initialization callback for the splash screen and hands the
 * follow-up work to the UI thread as a SplashRunnable with code 0. runOnUiThread runs the work at
 * once if called on the main thread; otherwise it queues it there.
 */
package saving.tracker.expense.planner.ui.activity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import checks.Checks;

public final class AdsInitListener implements OnInitializationCompleteListener {

    public final  SplashActivity  activity;

    public AdsInitListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        SplashActivity splashActivity = this.activity;
        Checks.checkNotNullParameter(splashActivity, "this$0");
        // The status is null-checked but never inspected, so the splash continues whatever the ad
        // adapters report.
        Checks.checkNotNullParameter(initializationStatus, "it");
        splashActivity.runOnUiThread(new SplashRunnable(splashActivity, 0));
    }
}
