// Stand-in for the Facebook SDK's DeviceAuthDialog (not on the build): c(dialog, view) is its cancel
// handler that FullscreenClickListener kind 6 forwards to; it dismisses the dialog.
package com.facebook.login;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public class DeviceAuthDialog extends DialogFragment {
    public static void c(DeviceAuthDialog dialog, View view) {
        dialog.dismissAllowingStateLoss();
    }
}
