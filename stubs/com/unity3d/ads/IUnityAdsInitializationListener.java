// Stand-in for an internal of the Unity Ads SDK (not served by the registry), named as the app's
// copy of its merged callbacks (app/dispatch/TaskRunner) calls it.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
