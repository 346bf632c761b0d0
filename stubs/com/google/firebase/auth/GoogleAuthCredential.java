// Stand-in for Firebase Auth's GoogleAuthCredential, written for this project's callers.
package com.google.firebase.auth;

/** A Google credential: the account's id token and/or access token. */
public class GoogleAuthCredential {
    public final String idToken;
    public final String accessToken;

    public GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
