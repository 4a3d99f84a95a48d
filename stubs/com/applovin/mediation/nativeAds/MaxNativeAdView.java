// Stand-in for the AppLovin MAX native ad view (not on the build): b(ad, view) is the SDK's own click
// handler that FullscreenClickListener kind 4 forwards to; with no SDK there is nothing to do.
package com.applovin.mediation.nativeAds;

import android.view.View;

public class MaxNativeAdView {
    public static void b(MaxNativeAd ad, View view) {
    }
}
