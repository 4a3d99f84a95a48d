// Stand-in for an internal of the Unity Ads SDK (not served by the registry), named as the app's
// copy of its merged callbacks (app/dispatch/TaskRunner) calls it.
// With no SDK here there is nothing for it to act on.
package com.unity3d.services.core.webview;

import android.webkit.ValueCallback;

public class WebView {
    public static void a(WebView webView, String cookie, ValueCallback resultCallback) {
    }
}
