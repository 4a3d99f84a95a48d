// Stand-in for an internal of the AppLovin SDK (not served by the registry), named as the app's
// copy of its merged callbacks (app/dispatch/TaskRunner) calls it.
// A postback request.
package com.applovin.impl.sdk.network;

public class d_2 {
}
