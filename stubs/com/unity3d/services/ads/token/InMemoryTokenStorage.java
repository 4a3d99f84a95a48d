// Stand-in for an internal of the Unity Ads SDK (not served by the registry), named as the app's
// copies of its merged callbacks (app/dispatch2) call it.
// Keeps the last token it was given.
package com.unity3d.services.ads.token;

public final class InMemoryTokenStorage {
    public static String token;

    public static void a(String value) {
        token = value;
    }
}
