// Stand-in for Firebase's event Subscriber, written for this project's callers.
package com.google.firebase.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Event handlers of one app, by event type. */
public final class Subscriber {
    /**
     * Handlers are stored but never called, unlike Firebase, which delivers published events.
     */
    private final Map<Class<?>, List<EventHandler>> handlers = new HashMap<>();

    public synchronized void subscribe(Class<?> type, EventHandler handler) {
        List<EventHandler> list = handlers.get(type);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(type, list);
        }
        list.add(handler);
    }

    public synchronized void unsubscribe(Class<?> type, EventHandler handler) {
        List<EventHandler> list = handlers.get(type);
        if (list != null) {
            list.remove(handler);
        }
    }
}
