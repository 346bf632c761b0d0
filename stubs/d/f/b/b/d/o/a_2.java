// Stand-in for Google Play services' internal Logger (compiled name d.f.b.b.d.o.a_2), written for this project's callers.
package d.f.b.b.d.o;

import android.util.Log;

public class a_2 {
    private final String tag;

    public a_2(String tag) {
        this.tag = tag;
    }

    /** Logs a verbose message. */
    public void a(String message) {
        Log.v(tag, message);
    }
}
