// Stand-in for an internal of the AppLovin SDK (not served by the registry), named as the app's
// copies of its merged callbacks (app/dispatch2, app/dispatch) call it.
// Accessors of the SDK's ad objects; with no SDK here an ad has no such values.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.tl;

public final class b_2 {
    public static Object B(tl ad) {
        return null;
    }

    public static Object M(tl ad) {
        return null;
    }

    public static Object O(tl ad) {
        return null;
    }

    public static Object W(tl ad) {
        return null;
    }

    public static Object F(tl ad) {
        return null;
    }

    public static Object x(tl ad) {
        return null;
    }

    public static Object T(tl ad) {
        return null;
    }

    public static Object P(tl ad) {
        return null;
    }

    public static Object I(tl ad) {
        return null;
    }

    public static Object U(tl ad) {
        return null;
    }
}
