// Stand-in for an internal of Firebase (not served by the registry), named as the app's copy of
// its merged callbacks (app/dispatch/TaskRunner) calls it.
// Firebase Messaging's EnhancedIntentService: handles one intent at a time.
package intents;

import android.content.Intent;

/**
 * Unlike Firebase's EnhancedIntentService, this stub is not an Android Service.
 */
public abstract class IntentHandlerService {
    public static final Object state = new Object();

    public abstract void handleIntent(Intent intent);
}
