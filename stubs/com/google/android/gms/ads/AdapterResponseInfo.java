// Stand-in for Google Mobile Ads (play-services-ads).
package com.google.android.gms.ads;

public class AdapterResponseInfo {
    /**
     * This fixed name is always returned here; the SDK names the source that filled the request.
     */
    public String getAdSourceName() { return "AdMob Network"; }
}
