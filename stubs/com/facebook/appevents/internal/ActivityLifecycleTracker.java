// Stand-in for an internal of the Facebook SDK (not on the build), named as the app's copies of
// its merged callbacks (app/dispatch2) call it.
package com.facebook.appevents.internal;

public final class ActivityLifecycleTracker {
    public static void a(boolean enabled) {
    }
}
