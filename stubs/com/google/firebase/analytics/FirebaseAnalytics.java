// Stand-in for Firebase Analytics' FirebaseAnalytics, written for this project's callers.
package com.google.firebase.analytics;

import android.content.Context;

import d.f.b.b.g.j.e0;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The measurement client. */
    public final e0 a;

    private FirebaseAnalytics(e0 client) {
        this.a = client;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(new e0());
        }
        return instance;
    }
}
