// Stand-in for Firebase Auth's FirebaseAuth, written for this project's callers.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskImpl;

/**
 * Keeps the signed-in user for the life of the process: signing in with a Google credential makes
 * its account (uid and photo from the id token's "sub" and "picture" claims) the current user, until
 * {@link #signOut()}. Nothing is checked against a server.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;

    /** The current user, or null when signed out. */
    public FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The task completes with the new current user, or fails for a bad token. */
    public Task<Object> signInWithCredential(GoogleAuthCredential credential) {
        TaskImpl<Object> task = new TaskImpl<>();
        try {
            // Only the id token is read, so a credential holding just an access token fails here,
            // though Firebase accepts either.
            JSONObject claims = claims(credential.idToken);
            String uid = claims.getString("sub");
            String picture = claims.optString("picture", null);
            FirebaseUser user = new FirebaseUser(uid, picture == null ? null : Uri.parse(picture));
            synchronized (this) {
                currentUser = user;
            }
            // The task's result is the user itself, whereas Firebase's task gives an AuthResult
            // holding the user.
            task.trySetResult(user);
        } catch (IllegalArgumentException | JSONException e) {
            task.trySetException(new IllegalArgumentException("The supplied auth credential is malformed: " + e.getMessage(), e));
        }
        return task;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    private static JSONObject claims(String idToken) throws JSONException {
        if (idToken == null) {
            throw new IllegalArgumentException("no id token");
        }
        String[] parts = idToken.split("\\.", -1);
        if (parts.length != 3) {
            throw new IllegalArgumentException("not a JWT");
        }
        byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return new JSONObject(new String(payload, StandardCharsets.UTF_8));
    }
}
