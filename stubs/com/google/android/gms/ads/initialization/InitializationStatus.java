// Stand-in for Google Mobile Ads (play-services-ads): the status handed to the init listener (no adapters).
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

public class InitializationStatus {
    /**
     * Always empty here; the SDK lists the status of each adapter.
     */
    public Map<String, Object> getAdapterStatusMap() { return Collections.emptyMap(); }
}
