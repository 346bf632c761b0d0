// Stand-in for Play Core's review service client (compiled name d.f.b.d.a.g.g_2), written for this
// project's callers.
package d.f.b.d.a.g;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Locale;

/** Reaches the store's review service for one app. */
public class g_2 {
    /** The review log. */
    public static final Logger c = new Logger("ReviewService");

    /** The connection to the review service; requests run through it. */
    public final Connection a = new Connection();
    /** The app's package name. */
    public final String b;
    final Context context;

    public g_2(Context context) {
        this.context = context;
        this.b = context.getPackageName();
    }

    public static final class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        /** Logs String.format(format, args) at the given android.util.Log priority. */
        public void b(int priority, String format, Object[] args) {
            Log.println(priority, tag, String.format(Locale.US, format, args));
        }
    }

    /** The service answers requests asynchronously, on the main thread. */
    public static final class Connection {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void a(e_2 request) {
            handler.post(request);
        }
    }
}
