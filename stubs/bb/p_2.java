// Stand-in for an internal of Firebase Crashlytics (not served by the registry), named as the
// app's copies of its merged callbacks (app/dispatch2) call it.
// Holds the event encoder.
package bb;

import fa.l_2;

public final class p_2 {
    public static final l_2 a = new l_2(0);
}
