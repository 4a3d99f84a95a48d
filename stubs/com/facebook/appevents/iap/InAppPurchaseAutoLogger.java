// Stand-in for an internal of the Facebook SDK (not on the build), named as the app's copy of its
// merged callbacks (app/dispatch/TaskRunner) calls it.
// Remembers the billing client version it was handed, as the SDK's auto-logger does.
package com.facebook.appevents.iap;

import android.content.Context;

import kotlin.jvm.internal.Ref;

public final class InAppPurchaseAutoLogger {
    public static void b(Ref.ObjectRef cachedBillingClientVersion, InAppPurchaseUtils.BillingClientVersion billingClientVersion, Context context) {
        cachedBillingClientVersion.element = billingClientVersion;
    }
}
