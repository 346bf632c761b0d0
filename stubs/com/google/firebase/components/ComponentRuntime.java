// Stand-in for Firebase's ComponentRuntime (an app's components), written for this project's callers.
package com.google.firebase.components;

import com.google.firebase.events.Subscriber;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.FirebaseApp;
import com.google.firebase.functions.FunctionsMultiResourceComponent;

/** The components of one app, each made on first request. */
public final class ComponentRuntime {
    private final FirebaseApp app;
    private final Map<Class<?>, Object> components = new HashMap<>();

    public ComponentRuntime(FirebaseApp app) {
        this.app = app;
    }

    /** The app's component of that type, or null when there is no such component. */
    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            if (type == FunctionsMultiResourceComponent.class) {
                component = new FunctionsMultiResourceComponent(app);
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
