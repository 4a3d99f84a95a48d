// Stand-in for an internal of the AppLovin SDK (not served by the registry), named as the app's
// copies of its merged callbacks (app/dispatch2, app/dispatch) call it.
// An ad view of the SDK.
package com.applovin.impl.adview;

public class b_2 {
}
