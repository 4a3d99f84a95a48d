// Stand-in for an internal of the Facebook SDK (not on the build), named as the app's copies of
// its merged callbacks (app/dispatch2) call it.
package com.facebook;

public class GraphRequest {
    public interface Callback {
    }
}
