// Stand-in for Firebase Messaging's auto-init token sync (compiled name d.f.d.b0.l), written for this project's callers.
package d.f.d.b0;

import com.google.firebase.messaging.FirebaseMessaging;

/** Fetches the token when auto-init is on. */
public class l implements Runnable {
    private final FirebaseMessaging.a_2 autoInit;

    public l(FirebaseMessaging.a_2 autoInit) {
        this.autoInit = autoInit;
    }

    @Override
    public void run() {
        if (autoInit.isEnabled()) {
            autoInit.messaging().c_4.f();
        }
    }
}
