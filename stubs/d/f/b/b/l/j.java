// Stand-in for Google Play services' TaskExecutors (compiled name d.f.b.b.l.j), written for this project's callers.
package d.f.b.b.l;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class j {
    /** MAIN_THREAD: posts each command to the main looper. */
    public static final Executor a = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private j() {
    }
}
