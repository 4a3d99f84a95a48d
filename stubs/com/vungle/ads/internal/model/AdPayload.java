// Stand-in for an internal of the Vungle SDK (not served by the registry), named as the app's copy
// of its merged callbacks (app/dispatch/TaskRunner) calls it.
// An ad response.
package com.vungle.ads.internal.model;

public class AdPayload {
}
