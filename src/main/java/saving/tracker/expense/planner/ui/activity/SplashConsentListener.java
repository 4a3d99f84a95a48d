/*
 * Receives the result of a consent information update on the splash screen. On failure it logs the
 * error code and message, sets proceeded, cancels the pending job and continues without a form. On
 * success it passes control to the consent form loader, with a SplashConsentFormListener that
 * finishes the flow once the form closes.
 */
package saving.tracker.expense.planner.ui.activity;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Arrays;

import checks.Checks;
import kotlinx.coroutines.Job;

public final class SplashConsentListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final SplashActivity activity;

    public SplashConsentListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        SplashActivity splashActivity = this.activity;
        Checks.checkNotNullParameter(splashActivity, "this$0");
        Log.w("@@@XXX", String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(error.getErrorCode()), error.getMessage()}, 2)));
        splashActivity.proceeded = true;
        Job job = splashActivity.job;
        if (job != null) {
            job.cancel(null);
        }
        splashActivity.continueToNextScreen();
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        SplashActivity splashActivity = this.activity;
        Checks.checkNotNullParameter(splashActivity, "this$0");
        // loadAndShowConsentFormIfRequired shows a form only when consent is needed and calls the
        // listener when it is done, whether or not a form appeared.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(splashActivity, new SplashConsentFormListener(splashActivity));
    }
}
