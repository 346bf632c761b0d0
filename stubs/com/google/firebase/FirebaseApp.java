// Stand-in for Firebase's FirebaseApp, written for this project's callers.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.components.ComponentRuntime;

/** The default Firebase app of the running application, with its options and components. */
public class FirebaseApp {
    private static FirebaseApp defaultApp;

    public final Context applicationContext;
    public final FirebaseOptions options;
    public final ComponentRuntime componentRuntime;

    private FirebaseApp(Context context) {
        this.applicationContext = context;
        this.options = FirebaseOptions.fromResources(context);
        this.componentRuntime = new ComponentRuntime(this);
    }

    /**
     * The default app of the context's application, made on first call (a new application, as in a
     * new process, gets a new app).
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // An app is made even without resource options, whereas Firebase returns null in that
        // case.
        if (defaultApp == null || defaultApp.applicationContext != application) {
            defaultApp = new FirebaseApp(application);
        }
        return defaultApp;
    }

    /** The default app, or null before initializeApp(context). */
    public static synchronized FirebaseApp getInstance() {
        // Firebase's getInstance throws IllegalStateException here instead of returning null.
        return defaultApp;
    }

    /** Apps here are never deleted. */
    public void checkNotDeleted() {
    }
}
