// Stand-in for Google Mobile Ads (play-services-ads).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        // The cause is dropped here, while the real error keeps it.
        super(code, message, domain);
        this.responseInfo = responseInfo;
    }

    LoadAdError(int code, String message, String domain, ResponseInfo responseInfo) {
        this(code, message, domain, null, responseInfo);
    }

    public ResponseInfo getResponseInfo() { return responseInfo; }
}
