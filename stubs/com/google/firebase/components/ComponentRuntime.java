// Stand-in for Firebase's ComponentRuntime (an app's components), written for this project's callers.
package com.google.firebase.components;

import com.google.firebase.events.Subscriber;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Map;

import d.f.d.d_2;

/** The components of one app, each made on first request. */
public final class ComponentRuntime {
    private final d_2 app;
    private final Map<Class<?>, Object> components = new HashMap<>();

    public ComponentRuntime(d_2 app) {
        this.app = app;
    }

    /** get: the app's component of that type, or null when there is no such component. */
    public synchronized <T> T a(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            if (type == d.f.d.v.k.class) {
                component = new d.f.d.v.k(app);
            } else if (type == FirebaseMessaging.class) {
                component = new FirebaseMessaging(app);
            } else if (type == Subscriber.class) {
                component = new Subscriber();
            } else {
                return null;
            }
            components.put(type, component);
        }
        return type.cast(component);
    }
}
