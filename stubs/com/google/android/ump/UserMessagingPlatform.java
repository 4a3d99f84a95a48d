// Stand-in for Google's User Messaging Platform (UMP consent, not served by the registry). The
// stand-in's device is outside the regions that need a consent form: the info update succeeds,
// no form is required, and ads may be requested afterwards.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    static final ConsentInfo info = new ConsentInfo();

    public static ConsentInformation getConsentInformation(Context context) { return info; }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }

    static final class ConsentInfo implements ConsentInformation {
        int status = ConsentStatus.UNKNOWN;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
            // Always succeeds as NOT_REQUIRED and never calls failure; real UMP asks a server and
            // can fail.
            new Handler(Looper.getMainLooper()).post(() -> {
                status = ConsentStatus.NOT_REQUIRED;
                success.onConsentInfoUpdateSuccess();
            });
        }

        @Override public boolean canRequestAds() { return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED; }
        @Override public int getConsentStatus() { return status; }
        @Override public boolean isConsentFormAvailable() { return false; }
        @Override public void reset() { status = ConsentStatus.UNKNOWN; }
    }
}
