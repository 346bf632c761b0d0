// Stand-in for Play Core's ReviewManager (compiled name d.f.b.d.a.g.c_2), written for this project's callers.
package d.f.b.d.a.g;

import android.os.Handler;
import android.os.Looper;

public class c_2 {
    public final g_2 a;
    /** Where the review flow's result arrives. */
    public final Handler b = new Handler(Looper.getMainLooper());

    public c_2(g_2 service) {
        this.a = service;
    }
}
