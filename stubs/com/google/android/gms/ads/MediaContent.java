// Stand-in for Google Mobile Ads (play-services-ads): a native ad's media (an image here).
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public class MediaContent {
    private Drawable mainImage;

    public MediaContent(Drawable mainImage) { this.mainImage = mainImage; }

    public Drawable getMainImage() { return mainImage; }
    public void setMainImage(Drawable drawable) { mainImage = drawable; }
    public boolean hasVideoContent() { return false; }
    /**
     * A fixed 16:9 here, although the test image is 1200 by 628; the SDK returns the media's own
     * ratio.
     */
    public float getAspectRatio() { return 16f / 9f; }
}
