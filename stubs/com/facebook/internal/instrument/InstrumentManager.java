// Stand-in for an internal of the Facebook SDK (not on the build), named as the app's copies of
// its merged callbacks (app/dispatch2) call it.
package com.facebook.internal.instrument;

public final class InstrumentManager {
    public static void a(boolean enabled) {
    }

    public static void b(boolean enabled) {
    }

    public static void c(boolean enabled) {
    }
}
