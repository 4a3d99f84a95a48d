// Stand-in for Google Mobile Ads (play-services-ads): what app-open and interstitial ads share.
// show() opens AdActivity, which reports shown/impression/paid and, when closed, dismissed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Intent;
import java.util.HashMap;
import java.util.Map;

public abstract class FullScreenAd {
    static final Map<Integer, FullScreenAd> showing = new HashMap<>();
    private static int nextId;
    private final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;
    private boolean shown;

    protected FullScreenAd(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }
    public ResponseInfo getResponseInfo() { return responseInfo; }
    public FullScreenContentCallback getFullScreenContentCallback() { return callback; }
    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }
    public OnPaidEventListener getOnPaidEventListener() { return paidListener; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.paidListener = listener; }

    public void show(Activity activity) {
        if (shown) {
            if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", MobileAds.ERROR_DOMAIN));
            return;
        }
        shown = true;
        int id = ++nextId;
        showing.put(id, this);
        activity.startActivity(new Intent(activity, AdActivity.class).putExtra(AdActivity.EXTRA_AD, id).putExtra(AdActivity.EXTRA_KIND, getClass().getSuperclass().getSimpleName()));
    }

    void onOpened() {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        // Each show reports the same fixed paid value, 1500 micros USD estimated, rather than what
        // the ad earned.
        if (paidListener != null) paidListener.onPaidEvent(new AdValue(AdValue.PRECISION_TYPE_ESTIMATED, "USD", 1500));
    }

    void onClosed() {
        if (callback != null) callback.onAdDismissedFullScreenContent();
    }
}
