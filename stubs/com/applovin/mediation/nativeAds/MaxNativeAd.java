// Stand-in for the AppLovin MAX native ad (not on the build), named as the app's copy of its merged
// click listener (app/ads/fullscreen/FullscreenClickListener, kind 4) calls it.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
}
