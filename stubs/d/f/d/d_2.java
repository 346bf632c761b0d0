// Stand-in for Firebase's FirebaseApp (compiled name d.f.d.d_2), written for this project's callers.
package d.f.d;

import android.content.Context;

import com.google.firebase.FirebaseOptions;
import com.google.firebase.components.ComponentRuntime;

/** The default Firebase app of the running application, with its options and components. */
public class d_2 {
    private static d_2 defaultApp;

    /** The application context. */
    public final Context a;
    /** The options. */
    public final FirebaseOptions c_4;
    /** The components. */
    public final ComponentRuntime d_4;

    private d_2(Context context) {
        this.a = context;
        this.c_4 = FirebaseOptions.fromResources(context);
        this.d_4 = new ComponentRuntime(this);
    }

    /**
     * initializeApp: the default app of the context's application, made on first call (a new
     * application, as in a new process, gets a new app).
     */
    public static synchronized d_2 g(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (defaultApp == null || defaultApp.a != application) {
            defaultApp = new d_2(application);
        }
        return defaultApp;
    }

    /** getInstance: the default app, or null before g(context). */
    public static synchronized d_2 c() {
        return defaultApp;
    }

    /** checkNotDeleted: apps here are never deleted. */
    public void a() {
    }
}
