// Stand-in for Google Mobile Ads (play-services-ads): interstitial ads.
package com.google.android.gms.ads.interstitial;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.StandIn;

public abstract class InterstitialAd extends FullScreenAd {
    protected InterstitialAd(String adUnitId) { super(adUnitId); }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // The context and request are ignored here.
        StandIn.answer(() -> callback.onAdLoaded(new InterstitialAd(adUnitId) {}), callback::onAdFailedToLoad);
    }
}
