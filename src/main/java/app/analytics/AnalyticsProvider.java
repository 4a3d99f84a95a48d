/*
 * Lazily creates and caches one shared FirebaseAnalytics instance, built from the default
 * FirebaseApp's application context.
 */
package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.firebase.FirebaseApp;
import checks.Checks;

public abstract class AnalyticsProvider {
    public static volatile FirebaseAnalytics analytics;
    public static final Object lock = new Object();

    public static final FirebaseAnalytics getAnalytics() {
        // The outer test skips locking once the instance exists. The inner test, run under the
        // lock, stops two racing threads from both creating one.
        if (analytics == null) {
            synchronized (lock) {
                if (analytics == null) {
                    FirebaseApp container = FirebaseApp.getInstance();
                    analytics = FirebaseAnalytics.getInstance(container.getApplicationContext());
                }
            }
        }
        FirebaseAnalytics result = analytics;
        Checks.checkNotNull(result);
        return result;
    }
}
