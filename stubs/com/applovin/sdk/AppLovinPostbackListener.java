// Stand-in for an internal of the AppLovin SDK (not served by the registry), named as the app's
// copy of its merged callbacks (app/dispatch/TaskRunner) calls it.
package com.applovin.sdk;

public interface AppLovinPostbackListener {
    void onPostbackSuccess(String url);

    void onPostbackFailure(String url, int errorCode);
}
