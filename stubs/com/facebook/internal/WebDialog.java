// Stand-in for the Facebook SDK's WebDialog (not on the build): a(dialog, view) is its close-button
// handler that FullscreenClickListener kind 5 forwards to; it dismisses the dialog.
package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class WebDialog extends Dialog {
    public WebDialog(Context context) {
        super(context);
    }

    public static void a(WebDialog dialog, View view) {
        dialog.cancel();
    }
}
