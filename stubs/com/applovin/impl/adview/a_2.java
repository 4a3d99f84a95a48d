// Stand-in for an internal of the AppLovin SDK (not served by the registry), named as the app's
// copy of its merged callbacks (app/dispatch/TaskRunner) calls it.
// With no SDK here there is nothing for it to act on.
package com.applovin.impl.adview;

public class a_2 {
    public static void m(a_2 handler, String adType, String adNetworkName) {
    }
}
