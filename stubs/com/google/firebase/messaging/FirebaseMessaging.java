// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: with no push server to register with,
// the token is a random id made on this device the first time it is asked for and kept in
// SharedPreferences; the messaging service is told of a new token through onNewToken.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static FirebaseMessagingService service;

    static void attach(FirebaseMessagingService messagingService) {
        service = messagingService;
    }

    public static synchronized FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        // Fails until a messaging service has been created; real FCM gets a token without one.
        if (service == null) {
            source.setException(new IllegalStateException("No messaging service has started"));
            return source.getTask();
        }
        SharedPreferences store = service.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
        String token = store.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            store.edit().putString("token", token).apply();
            service.onNewToken(token);
        }
        source.setResult(token);
        return source.getTask();
    }
}
