// Stand-in for an internal of the Facebook SDK (not on the build), named as the app's copy of its
// merged callbacks (app/dispatch/TaskRunner) calls it.
package com.facebook.appevents.iap;

public final class InAppPurchaseUtils {
    public enum BillingClientVersion {
        NONE, V1_V4, V5_V7
    }
}
