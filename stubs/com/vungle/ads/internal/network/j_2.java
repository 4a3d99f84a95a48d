// Stand-in for an internal of the Vungle SDK (not served by the registry), named as the app's copy
// of its merged callbacks (app/dispatch/TaskRunner) calls it.
// With no SDK here there is nothing for it to act on.
package com.vungle.ads.internal.network;

public class j_2 {
}
