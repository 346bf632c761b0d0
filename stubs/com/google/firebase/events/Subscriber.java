// Stand-in for Firebase's event Subscriber, written for this project's callers.
package com.google.firebase.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import d.f.d.u.b_2;

/** Event handlers of one app, by event type. */
public final class Subscriber {
    private final Map<Class<?>, List<b_2>> handlers = new HashMap<>();

    /** subscribe. */
    public synchronized void a(Class<?> type, b_2 handler) {
        List<b_2> list = handlers.get(type);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(type, list);
        }
        list.add(handler);
    }

    /** unsubscribe. */
    public synchronized void b(Class<?> type, b_2 handler) {
        List<b_2> list = handlers.get(type);
        if (list != null) {
            list.remove(handler);
        }
    }
}
