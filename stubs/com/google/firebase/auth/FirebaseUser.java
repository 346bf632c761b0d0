// Stand-in for Firebase Auth's FirebaseUser, written for this project's callers.
package com.google.firebase.auth;

import android.net.Uri;

/** A signed-in Firebase user. */
public class FirebaseUser {
    private final String uid;
    private final Uri photoUrl;

    public FirebaseUser(String uid, Uri photoUrl) {
        this.uid = uid;
        this.photoUrl = photoUrl;
    }

    /** Null when the account has no photo. */
    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public String getUid() {
        return uid;
    }
}
