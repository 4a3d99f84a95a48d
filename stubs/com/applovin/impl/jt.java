// Stand-in for an internal of the AppLovin SDK (not served by the registry), read by
// app.sdk.SdkVersion. C() answers the platform's SDK version (API level) here.
package com.applovin.impl;

import android.os.Build;

public final class jt {
    public static int C() {
        return Build.VERSION.SDK_INT;
    }
}
