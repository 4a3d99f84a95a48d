// Stand-in for an internal of the AppLovin SDK (not served by the registry), named as the app's
// copies of its merged callbacks (app/dispatch2, app/dispatch) call it.
// The ad-view callback body; with no SDK here there is no view to act on.
package com.applovin.impl;

public final class tr {
    public static void d(com.applovin.impl.adview.b_2 adView) {
    }
}
