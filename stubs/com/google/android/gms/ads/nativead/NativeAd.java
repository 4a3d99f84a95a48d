// Stand-in for Google Mobile Ads (play-services-ads): a loaded native ad with plain test assets.
// Binding it into a NativeAdView records the impression (and a paid event); a click on the view's
// call-to-action reports onAdClicked.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    private final String adUnitId;
    private final AdListener listener;
    private final MediaContent mediaContent;
    private final Image icon;
    private OnPaidEventListener paidListener;
    private boolean impressed;
    private boolean destroyed;

    public NativeAd(Context context, String adUnitId, AdListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
        ShapeDrawable media = new ShapeDrawable();
        media.getPaint().setColor(Color.rgb(90, 140, 200));
        media.setIntrinsicWidth(1200);
        media.setIntrinsicHeight(628);
        mediaContent = new MediaContent(media);
        icon = new Image(new ColorDrawable(Color.rgb(240, 160, 40)));
    }

    /**
     * Every asset is fixed test content, while the real ad's assets come from the served creative.
     */
    public String getHeadline() { return "Test Ad: native"; }
    public String getBody() { return "Stand-in native ad " + adUnitId; }
    public String getCallToAction() { return "Install"; }
    public Image getIcon() { return icon; }
    public String getPrice() { return null; }
    public Double getStarRating() { return 4.5; }
    public String getAdvertiser() { return "Test advertiser"; }
    public String getStore() { return null; }
    public MediaContent getMediaContent() { return mediaContent; }
    public ResponseInfo getResponseInfo() { return new ResponseInfo(); }
    public void setOnPaidEventListener(OnPaidEventListener listener) { paidListener = listener; }
    public boolean isDestroyed() { return destroyed; }
    /**
     * Destroying only sets a flag that blocks any later impression, and nothing is released.
     */
    public void destroy() { destroyed = true; }

    void recordImpression() {
        if (impressed || destroyed) return;
        impressed = true;
        if (listener != null) listener.onAdImpression();
        // The paid value is a fixed estimate of 800 micros USD.
        if (paidListener != null) paidListener.onPaidEvent(new AdValue(AdValue.PRECISION_TYPE_ESTIMATED, "USD", 800));
    }

    void recordClick() {
        if (listener != null) {
            listener.onAdClicked();
            listener.onAdOpened();
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) { this.drawable = drawable; }

        public Drawable getDrawable() { return drawable; }
    }
}
