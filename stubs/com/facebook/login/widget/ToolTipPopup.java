// Stand-in for the Facebook SDK's login tool-tip (not on the build): c(popup, view) is its tap
// handler that FullscreenClickListener kind 7 forwards to; it hides the tip.
package com.facebook.login.widget;

import android.view.View;

public class ToolTipPopup {
    public boolean shown = true;

    public static void c(ToolTipPopup popup, View view) {
        popup.shown = false;
    }
}
