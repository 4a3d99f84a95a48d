package saving.tracker.expense.planner.service;

import android.util.Log;

import checks.Checks;

import push.ConfigCompleteListener;
import push.MessagingStore;
import push.PushMessage;

import collection.ConcurrentMap;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.Util;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Map;

import appcore.ComponentContainer;

import worker.MessagingTask;

/**
 * Receives push messages and token refreshes, and forwards new tokens to Adjust.
 */
public final class FCMService extends FirebaseMessagingService {

    public static final int NO_FLAGS = 0;


    @Override
    public final void onCreate() {
        super.onCreate();
        MessagingStore store = FirebaseMessaging.k;
        FirebaseMessaging instance;
        synchronized (FirebaseMessaging.class) {
            instance = FirebaseMessaging.getInstance(ComponentContainer.getDefault());
        }
        // Run the task on the messaging executor and listen for its result
        TaskCompletionSource source = new TaskCompletionSource<>();
        MessagingTask task = new MessagingTask(7, instance, source);
        instance.f.execute(task);
        // The listener is added after the task is submitted; a Tasks listener added after
        // completion still runs.
        source.getTask().addOnCompleteListener(new ConfigCompleteListener(this, 4));
    }

    @Override
    public final void onMessageReceived(PushMessage remoteMessage) {
        Map data = remoteMessage.getData();
        Checks.checkNotNullExpression(data, "remoteMessage.data");
        // Only non-empty data payloads reach Adjust's uninstall-detection check.
        if (!((ConcurrentMap) data).isEmpty()) {
            Map data2 = remoteMessage.getData();
            Checks.checkNotNullExpression(data2, "remoteMessage.data");
            Util.isAdjustUninstallDetectionPayload(data2);
        }
    }

    @Override
    public final void onNewToken(String token) {
        Checks.checkNotNullParameter(token, "token");
        // Uses the application context rather than the service, so the service itself is not
        // passed on.
        Adjust.setPushToken(token, getApplicationContext());
        Log.e("@@@XXX", "onNewToken FCM received");
    }
}
