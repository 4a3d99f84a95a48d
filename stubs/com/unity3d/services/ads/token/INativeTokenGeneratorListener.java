// Stand-in for an internal of the Unity Ads SDK (not served by the registry), named as the app's
// copies of its merged callbacks (app/dispatch2) call it.
package com.unity3d.services.ads.token;

public interface INativeTokenGeneratorListener {
    void onReady(String token);
}
