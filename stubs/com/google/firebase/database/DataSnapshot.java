// Stand-in for Firebase Realtime Database's DataSnapshot, written for this project's callers.
package com.google.firebase.database;

/**
 * The value at one path when it was read: Map&lt;String, Object&gt;, List&lt;Object&gt;, String, Long,
 * Double or Boolean, or null when nothing is there.
 */
public class DataSnapshot {
    private final String key;
    private final Object value;

    public DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public boolean exists() {
        return value != null;
    }

    /** The last segment of the path; null for the root. */
    public String getKey() {
        return key;
    }
}
