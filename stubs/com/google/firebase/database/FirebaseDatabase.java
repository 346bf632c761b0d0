// Stand-in for Firebase Realtime Database's FirebaseDatabase, written for this project's callers.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskImpl;

/**
 * An in-process JSON tree. On first use it is seeded from the JSON file named by the system property
 * {@code stub.database} (default {@code stubs/database.json}, relative to the working directory; no
 * file, an empty tree); afterwards it keeps what is written for the life of the process. Values are
 * Map&lt;String, Object&gt;, List&lt;Object&gt;, String, Long, Double and Boolean; an empty map is
 * no value, as in Firebase. A seed file that cannot be read makes reads cancel and writes fail.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Object lock = new Object();
    private Object root;
    private String loadError;

    /** The database, seeded on first use. */
    public static synchronized FirebaseDatabase getInstance() {
        // No FirebaseApp is needed here, whereas Firebase's getInstance fails when the default app
        // has not been initialized.
        if (instance == null) {
            instance = new FirebaseDatabase();
            instance.load(new File(System.getProperty("stub.database", "stubs/database.json")));
        }
        return instance;
    }

    /** The reference to a '/'-separated path ("" or "/" is the root). */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, segments(path));
    }

    static List<String> segments(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    private void load(File file) {
        if (!file.isFile()) {
            return;
        }
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            root = normalize(fromJson(new JSONTokener(text).nextValue()));
        } catch (IOException | JSONException | RuntimeException e) {
            loadError = "Could not read " + file + ": " + e.getMessage();
        }
    }

    Task<Void> write(List<String> path, Object value) {
        TaskImpl<Void> task = new TaskImpl<>();
        Object stored;
        try {
            // Only maps, lists, strings, numbers and booleans are accepted here, and any other
            // type fails the task, whereas Firebase converts plain Java objects through their
            // getters and fields and throws DatabaseException for what it cannot convert.
            stored = normalize(value);
        } catch (IllegalArgumentException e) {
            task.trySetException(e);
            return task;
        }
        synchronized (lock) {
            if (loadError != null) {
                task.trySetException(new IllegalStateException(loadError));
                return task;
            }
            root = put(root, path, 0, stored);
        }
        task.trySetResult(null);
        return task;
    }

    void read(List<String> path, final ValueEventListener listener) {
        final String error;
        Object value = null;
        synchronized (lock) {
            error = loadError;
            if (error == null) {
                value = copy(get(root, path));
            }
        }
        final DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), value);
        TaskExecutors.MAIN_THREAD.execute(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onCancelled(new DatabaseError(error));
                } else {
                    listener.onDataChange(snapshot);
                }
            }
        });
    }

    private static Object get(Object node, List<String> path) {
        for (String segment : path) {
            if (node instanceof Map) {
                node = ((Map<?, ?>) node).get(segment);
            } else if (node instanceof List && isIndex(segment) && Integer.parseInt(segment) < ((List<?>) node).size()) {
                node = ((List<?>) node).get(Integer.parseInt(segment));
            } else {
                return null;
            }
        }
        return node;
    }

    /** The node with the value put at path[index..]; null when nothing is left. */
    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        Map<String, Object> children;
        if (node instanceof Map) {
            children = (Map<String, Object>) node;
        } else if (node instanceof List) {
            // Firebase keeps arrays as maps keyed by index.
            children = new LinkedHashMap<>();
            List<?> list = (List<?>) node;
            for (int n = 0; n < list.size(); n++) {
                if (list.get(n) != null) {
                    children.put(String.valueOf(n), list.get(n));
                }
            }
        } else {
            children = new LinkedHashMap<>();
        }
        String key = path.get(index);
        Object child = put(children.get(key), path, index + 1, value);
        if (child == null) {
            children.remove(key);
        } else {
            children.put(key, child);
        }
        return children.isEmpty() ? null : children;
    }

    private static boolean isIndex(String segment) {
        return segment.matches("\\d{1,9}");
    }

    /** A stored copy of a written value: numbers as Long or Double, empty maps and nulls dropped. */
    private static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                // Null elements are kept, so later indexes stay in place, whereas Firebase stores
                // no child for a null element.
                list.add(normalize(element));
            }
            return list.isEmpty() ? null : list;
        }
        throw new IllegalArgumentException("Cannot store a value of " + value.getClass().getName());
    }

    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(copy(element));
            }
            return list;
        }
        return value;
    }

    private static Object fromJson(Object json) throws JSONException {
        if (json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int n = 0; n < array.length(); n++) {
                list.add(fromJson(array.get(n)));
            }
            return list;
        }
        if (json instanceof Number && !(json instanceof Integer || json instanceof Long)) {
            return ((Number) json).doubleValue();
        }
        return json;
    }
}
