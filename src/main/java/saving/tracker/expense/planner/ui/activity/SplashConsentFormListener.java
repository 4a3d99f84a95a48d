/*
 * Runs when the consent form closes, whether or not a form was shown, and decides how the splash
 * screen moves on. It logs any form error, sets proceeded and cancels the activity's pending job.
 * It then initializes the ad SDKs if the consent information allows ad requests, and otherwise
 * goes straight to the next screen.
 */
package saving.tracker.expense.planner.ui.activity;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.util.Arrays;

import checks.Checks;
import kotlinx.coroutines.Job;

public final class SplashConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public final SplashActivity activity;

    public SplashConsentFormListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        SplashActivity splashActivity = this.activity;
        Checks.checkNotNullParameter(splashActivity, "this$0");
        Object[] objArr = new Object[2];
        // A null error leaves both slots null, so the log line reads null: null.
        objArr[0] = error != null ? Integer.valueOf(error.getErrorCode()) : null;
        objArr[1] = error != null ? error.getMessage() : null;
        Log.w("@@@XXX", String.format("%s: %s", Arrays.copyOf(objArr, 2)));
        splashActivity.proceeded = true;
        Job job = splashActivity.job;
        if (job != null) {
            job.cancel(null);
        }
        ConsentInformation consentInformation = splashActivity.consentInformation;
        if (consentInformation == null) {
            Checks.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
        if (consentInformation.canRequestAds()) {
            splashActivity.initAdSdks();
        } else {
            splashActivity.continueToNextScreen();
        }
    }
}
