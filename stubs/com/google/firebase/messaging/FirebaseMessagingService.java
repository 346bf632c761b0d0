// Stand-in for Firebase Messaging's FirebaseMessagingService, written for this project's callers.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public FirebaseMessagingService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Firebase's service returns a binder here, not null.
        return null;
    }

    public void onNewToken(String token) {
    }
}
