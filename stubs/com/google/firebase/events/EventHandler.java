// Stand-in for Firebase's EventHandler, written for this project's callers.
package com.google.firebase.events;

public interface EventHandler {
    void handle(Object event);
}
