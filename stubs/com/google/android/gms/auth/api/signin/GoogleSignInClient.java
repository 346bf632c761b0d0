// Stand-in for Google Play services' GoogleSignInClient, written for this project's callers.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Google sign-in for one activity and one set of options. */
public class GoogleSignInClient {
    /** The context the sign-in intent is built for. */
    public final Context context;
    /** The options (a GoogleSignInOptions). */
    public final Object apiOptions;

    public GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.context = activity;
        this.apiOptions = options;
    }

    /**
     * Which sign-in implementation the device offers, 1-based, looked up in {@link SignInSwitchMap#cases}:
     * this stand-in always has its sign-in screen, variant 1.
     */
    public int signInImplementation() {
        return 1;
    }

    /**
     * The sign-in screen keeps no account between sign-ins, so there is nothing to clear; the task
     * completes at once.
     */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
