// Stand-in for Firebase Messaging's auto-init token sync, written for this project's callers.
package com.google.firebase.messaging;

/** Fetches the token when auto-init is on. */
public class AutoInitTokenSync implements Runnable {
    private final FirebaseMessaging.AutoInit autoInit;

    public AutoInitTokenSync(FirebaseMessaging.AutoInit autoInit) {
        this.autoInit = autoInit;
    }

    @Override
    public void run() {
        if (autoInit.isEnabled()) {
            autoInit.messaging().instanceId.getInstanceId();
        }
    }
}
