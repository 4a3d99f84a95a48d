// Stand-in for an internal of the Vungle SDK (not served by the registry), named as the app's copy
// of its merged callbacks (app/dispatch/TaskRunner) calls it.
// With no SDK here there is nothing for it to act on.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.model.AdPayload;
import com.vungle.ads.internal.network.j_2;

public final class g_2 {
    public static void a(h_2 adLoader, AdPayload response, j_2 baseAd) {
    }

    public static void b(h_2 adLoader, Throwable exception, AdPayload response) {
    }
}
