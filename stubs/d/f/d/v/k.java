// Stand-in for Firebase Functions' component (compiled name d.f.d.v.k), written for this project's callers.
package d.f.d.v;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;
import java.util.Map;

import d.f.d.d_2;

/** The app's functions instances, by region. */
public class k {
    /** Instances by region. */
    public final Map<String, i> a = new HashMap<>();
    /** The application context. */
    public final Context b;
    /** Who is calling: the signed-in user goes with each call. */
    public final FirebaseAuth c;
    /** The app. */
    public final d_2 d;

    public k(d_2 app) {
        this.d = app;
        this.b = app.a;
        this.c = FirebaseAuth.getInstance();
    }
}
