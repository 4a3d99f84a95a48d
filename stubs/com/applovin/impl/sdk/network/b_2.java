// Stand-in for an internal of the AppLovin SDK (not served by the registry), named as the app's
// copy of its merged callbacks (app/dispatch/TaskRunner) calls it.
// With no SDK here there is nothing for it to act on.
package com.applovin.impl.sdk.network;

import com.applovin.sdk.AppLovinPostbackListener;

public class b_2 {
    public static void e(b_2 caller, d_2 request, AppLovinPostbackListener listener) {
    }
}
