/*
 * Links Firebase Cloud Messaging to Adjust. When the service is created, it requests the current
 * registration token and attaches a listener for the result. Whenever Firebase issues a new token,
 * the service passes it straight to Adjust with the application context. Incoming messages that
 * carry a non-empty data map are handed to Adjust's uninstall-detection check.
 */
package saving.tracker.expense.planner.service;

import android.util.Log;

import checks.Checks;

import push.PushTokenListener;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.Util;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public final class FCMService extends FirebaseMessagingService {

    public static final int NO_FLAGS = 0;


    @Override
    public final void onCreate() {
        super.onCreate();
        // The listener hands the token to Adjust once the task has completed.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new PushTokenListener(this, 4));
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // A notification-only message has an empty data map, so it skips the Adjust check
        // entirely.
        Map data = remoteMessage.getData();
        Checks.checkNotNullExpressionValue(data, "remoteMessage.data");
        if (!data.isEmpty()) {
            Map payload = remoteMessage.getData();
            Checks.checkNotNullExpressionValue(payload, "remoteMessage.data");
            Util.isAdjustUninstallDetectionPayload(payload);
        }
    }

    @Override
    public final void onNewToken(String token) {
        Checks.checkNotNullParameter(token, "token");
        // This runs on every token rotation, so Adjust always receives the latest token, not only
        // the one fetched in onCreate.
        Adjust.setPushToken(token, getApplicationContext());
        Log.e("@@@XXX", "onNewToken FCM received");
    }
}
