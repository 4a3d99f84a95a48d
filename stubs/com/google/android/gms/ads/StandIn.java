// Stand-in for Google Mobile Ads (play-services-ads, not served by the registry): the stand-in's
// own switch. Every load answers through the SDK's callbacks on the main thread, after
// loadDelayMs; it succeeds unless a test calls StandIn.setLoadsFail(true).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandIn {
    public static volatile boolean loadsFail;
    public static volatile long loadDelayMs = 100;
    public static int loadCount;

    public static void setLoadsFail(boolean fail) { loadsFail = fail; }

    /** Runs the load's answer on the main thread: success or a "no fill" error (code 3). */
    public static void answer(Runnable onLoaded, java.util.function.Consumer<LoadAdError> onFailed) {
        loadCount++;
        boolean fail = loadsFail;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (fail) onFailed.accept(new LoadAdError(3, "No fill.", MobileAds.ERROR_DOMAIN, null));
            else onLoaded.run();
        }, loadDelayMs);
    }
}
