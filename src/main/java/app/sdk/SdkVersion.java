/*
 * Offers one shared instance whose getVersion returns jt.C() on each call.
 */
package app.sdk;

import com.applovin.impl.jt;

public final class SdkVersion {

    public static final SdkVersion instance;

    static {
        instance = new SdkVersion();
    }

    public final int getVersion() {
        return jt.C();
    }
}
