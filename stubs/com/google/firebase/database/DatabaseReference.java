// Stand-in for Firebase Realtime Database's DatabaseReference, written for this project's callers.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.android.gms.tasks.Task;

/** A path in the database. */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = Collections.unmodifiableList(path);
    }

    /** The reference to a path below this one ('/'-separated). */
    public DatabaseReference child(String relativePath) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.segments(relativePath));
        return new DatabaseReference(database, childPath);
    }

    /**
     * Stores the value here (null removes it); the task completes once it is stored.
     */
    public Task<Void> setValue(Object value) {
        // The returned task is already settled, whereas Firebase's completes only once the server
        // confirms the write.
        return database.write(path, value);
    }

    /** Reads the value here once; the listener is called on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.read(path, listener);
    }
}
