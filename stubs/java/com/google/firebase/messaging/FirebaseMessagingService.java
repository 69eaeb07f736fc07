// Stand-in for Firebase Messaging's FirebaseMessagingService in this project: a plain Service whose
// callbacks are called by whoever delivers a message (tests, launcher).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
