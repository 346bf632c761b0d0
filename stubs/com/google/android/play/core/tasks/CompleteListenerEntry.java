// Stand-in for Play Core's on-complete listener entry, written for this project's callers.
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

/** Runs an on-complete listener on its executor once the task completes, whatever the outcome. */
public class CompleteListenerEntry<T> implements Task.Listener<T> {
    private final Executor executor;
    private final OnCompleteListener listener;

    public CompleteListenerEntry(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<T> task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
