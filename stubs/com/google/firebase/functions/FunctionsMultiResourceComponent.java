// Stand-in for Firebase Functions' FunctionsMultiResourceComponent, written for this project's callers.
package com.google.firebase.functions;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;
import java.util.Map;

/** The app's functions instances, by region. */
public class FunctionsMultiResourceComponent {
    /** Instances by region. */
    public final Map<String, FirebaseFunctions> instances = new HashMap<>();
    public final Context applicationContext;
    /** Who is calling: the signed-in user goes with each call. */
    public final FirebaseAuth auth;
    public final FirebaseApp app;

    /**
     * Nothing here fills instances; Firebase's component makes one per region on request.
     */
    public FunctionsMultiResourceComponent(FirebaseApp app) {
        this.app = app;
        this.applicationContext = app.applicationContext;
        this.auth = FirebaseAuth.getInstance();
    }
}
