// Stand-in for Firebase's FirebaseInstanceId (the registration token source), written for this project's callers.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** The app's registration token: made once, kept in the "com.google.firebase.messaging" preferences. */
public class FirebaseInstanceId {
    private final Context context;

    public FirebaseInstanceId(Context context) {
        this.context = context;
    }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        SharedPreferences preferences = context.getSharedPreferences("com.google.firebase.messaging", 0);
        String token = preferences.getString("token", null);
        if (token == null) {
            // The token is made locally from 24 random bytes, where Firebase obtains it from its
            // servers.
            byte[] random = new byte[24];
            new SecureRandom().nextBytes(random);
            token = Base64.encodeToString(random, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            preferences.edit().putString("token", token).apply();
        }
        return Tasks.forResult(new InstanceIdResult(token));
    }
}
