// Stand-in for an internal of the Facebook SDK (not on the build), named as the app's copies of
// its merged callbacks (app/dispatch2) call it.
// The login result callback body, empty in the SDK too.
package com.facebook.login.widget;

import com.facebook.CallbackManager;

public class LoginButton {
    public static void c(CallbackManager.ActivityResultParameters result) {
    }
}
