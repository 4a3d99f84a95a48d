// Stand-in for an internal of the Facebook SDK (not on the build), named as the app's copies of
// its merged callbacks (app/dispatch2) call it.
// The feature-check handlers take the SDK's answer; with no SDK here they change nothing.
package com.facebook;

import org.json.JSONObject;

public final class FacebookSdk {
    public interface GraphRequestCreator {
        GraphRequest createPostRequest(AccessToken accessToken, String graphPath, JSONObject graphObject, GraphRequest.Callback callback);
    }

    public static GraphRequest a(AccessToken accessToken, String graphPath, JSONObject graphObject, GraphRequest.Callback callback) {
        return new GraphRequest();
    }

    public static void b(boolean enabled) {
    }

    public static void c(boolean enabled) {
    }

    public static void d(boolean enabled) {
    }

    public static void g(boolean enabled) {
    }

    public static void i(boolean enabled) {
    }
}
