// Stand-in for com.google.firebase:firebase-messaging's service (the served AAR needs a configured
// FirebaseApp and Play services). No push server is reached: the host's part (a test, or whoever
// delivers a message) calls onMessageReceived / onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
