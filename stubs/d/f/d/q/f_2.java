// Stand-in for Firebase Realtime Database's DatabaseReference (compiled name d.f.d.q.f_2), written for this project's callers.
package d.f.d.q;

import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.android.gms.tasks.Task;

/** A path in the database. */
public class f_2 {
    private final i database;
    private final List<String> path;

    f_2(i database, List<String> path) {
        this.database = database;
        this.path = Collections.unmodifiableList(path);
    }

    /** The reference to a path below this one ('/'-separated). */
    public f_2 child(String relativePath) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(i.segments(relativePath));
        return new f_2(database, childPath);
    }

    /**
     * setValue: stores the value here (null removes it); the task completes once it is stored.
     */
    public Task<Void> d(Object value) {
        return database.write(path, value);
    }

    /** Reads the value here once; the listener is called on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.read(path, listener);
    }
}
