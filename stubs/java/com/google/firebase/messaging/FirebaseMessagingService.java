// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, not served by the
// Maven registry here). No Google servers: a push arrives as an Intent started at the service
// (action com.google.firebase.MESSAGING_EVENT or com.google.android.c2dm.intent.RECEIVE, the
// message in the extras as FCM lays it out: data keys as they are, the notification under
// gcm.notification.title / .body / .image), a new token as com.google.firebase.messaging.NEW_TOKEN
// with the extra "token".
// This class: the base of the app's push service; each push or token is handed to the overrides
// on a background thread, one at a time, and the service stops itself when idle.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class FirebaseMessagingService extends Service {
    private static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Called with each push message. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Called with a new registration token. */
    public void onNewToken(String token) {
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        executor.execute(() -> {
            try {
                // Only token and message intents reach an override and every other action is
                // ignored, while the library's service also reports deleted messages, sent
                // messages and send errors through onDeletedMessages, onMessageSent and
                // onSendError, which this stub lacks.
                if (ACTION_NEW_TOKEN.equals(action)) {
                    onNewToken(intent.getStringExtra("token"));
                } else if (ACTION_MESSAGING_EVENT.equals(action) || ACTION_RECEIVE.equals(action)) {
                    onMessageReceived(new RemoteMessage(intent.getExtras()));
                }
            } finally {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
