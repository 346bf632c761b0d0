// Stand-in for Google Play services' internal task listener queue, written for this project's callers.
package com.google.android.gms.tasks;

import java.util.ArrayDeque;

/** Registrations waiting for a task's result, each run once. */
public final class ListenerQueue<TResult> {
    private final ArrayDeque<Registration<TResult>> pending = new ArrayDeque<>();

    /** Adds a registration; it runs at the task's completion or at the next flush after it. */
    public void add(Registration<TResult> registration) {
        synchronized (pending) {
            pending.add(registration);
        }
    }

    void flush(Task<TResult> task) {
        while (true) {
            Registration<TResult> next;
            synchronized (pending) {
                next = pending.poll();
            }
            if (next == null) {
                return;
            }
            next.onComplete(task);
        }
    }
}
