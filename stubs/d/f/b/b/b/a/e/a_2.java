// Stand-in for Google Play services' GoogleSignInClient (compiled name d.f.b.b.b.a.e.a_2), written for this project's callers.
package d.f.b.b.b.a.e;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

import d.f.b.b.d.r.e_2;

/** Google sign-in for one activity and one set of options. */
public class a_2 {
    /** The context the sign-in intent is built for. */
    public final Context a;
    /** The options (a GoogleSignInOptions). */
    public final Object c_4;

    public a_2(Activity activity, GoogleSignInOptions options) {
        this.a = activity;
        this.c_4 = options;
    }

    /**
     * Which sign-in implementation the device offers, 1-based, looked up in {@link d.f.b.b.b.a.e.h#a}:
     * this stand-in always has its sign-in screen, variant 1.
     */
    public int d() {
        return 1;
    }

    /**
     * signOut. The sign-in screen keeps no account between sign-ins, so there is nothing to clear;
     * the task completes at once.
     */
    public Task<Void> signOut() {
        return e_2.e(null);
    }
}
