// Stand-in for an internal of the AppLovin SDK (not served by the registry), named as the app's
// copies of its merged callbacks (app/dispatch2, app/dispatch) call it.
// A native ad accessor; with no SDK here an ad has no such value.
package com.applovin.impl.sdk.nativeAd;

import com.applovin.impl.tl;

public class AppLovinNativeAdImpl {
    public static Object x(tl ad) {
        return null;
    }
}
