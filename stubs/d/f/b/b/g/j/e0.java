// Stand-in for Google Play services' measurement client (compiled name d.f.b.b.g.j.e0), written for this project's callers.
package d.f.b.b.g.j;

import java.util.concurrent.Executor;
import com.google.android.gms.tasks.TaskExecutors;

/** Holds whether analytics collection is on; nothing is collected or sent. */
public class e0 {
    /** The executor of the client's work (the main thread). */
    public final Executor c_4 = TaskExecutors.MAIN_THREAD;
    /** Collection on or off; null until set. */
    public volatile Boolean collectionEnabled;
}
