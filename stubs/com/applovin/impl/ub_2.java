// Stand-in for an internal of the AppLovin SDK (not served by the registry), named as the app's
// copies of its merged callbacks (app/dispatch2, app/dispatch) call it.
// The ad-view listener interface.
package com.applovin.impl;

public class ub_2 {
    public interface b_2 {
        void a(Object adView);
    }
}
