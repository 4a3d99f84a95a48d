// Stand-in for Google Mobile Ads (play-services-ads): which ad source filled the request.
package com.google.android.gms.ads;

public class ResponseInfo {
    private final AdapterResponseInfo loaded = new AdapterResponseInfo();

    public AdapterResponseInfo getLoadedAdapterResponseInfo() { return loaded; }
}
