// Stand-in for Firebase Crashlytics (not served by the registry): reports go to the log only.
package com.google.firebase.crashlytics;

import android.util.Log;
import com.google.firebase.FirebaseApp;

public class FirebaseCrashlytics {
    public static FirebaseCrashlytics getInstance() { return FirebaseApp.getInstance().get(FirebaseCrashlytics.class); }

    public void log(String message) { Log.i("FirebaseCrashlytics", message); }

    public void recordException(Throwable throwable) { Log.w("FirebaseCrashlytics", "recordException", throwable); }
}
