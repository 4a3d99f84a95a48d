// Stand-in for Firebase (firebase-common, not served by the registry): the default app and its
// components (Crashlytics, Remote Config, Analytics), made when FirebaseInitProvider starts.
package com.google.firebase;

import android.content.Context;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
    private static FirebaseApp defaultApp;
    private final Context applicationContext;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(context);
            // Only Crashlytics and Remote Config are registered, so get returns null for any other
            // class.
            defaultApp.components.put(FirebaseCrashlytics.class, new FirebaseCrashlytics());
            defaultApp.components.put(FirebaseRemoteConfig.class, new FirebaseRemoteConfig());
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    public Context getApplicationContext() { return applicationContext; }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) { return (T) components.get(type); }
}
