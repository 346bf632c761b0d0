// Stand-in for Google Play services' failure-listener registration, written for this project's callers.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/** Runs an OnFailureListener on its executor when the task fails. */
public final class FailureListenerRegistration<TResult> implements Registration<TResult> {
    private final Executor executor;
    private final Object lock = new Object();
    private OnFailureListener listener;

    public FailureListenerRegistration(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<TResult> task) {
        if (task.isSuccessful()) {
            return;
        }
        final Exception failure = task.getException();
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                OnFailureListener current;
                synchronized (lock) {
                    current = listener;
                }
                if (current != null) {
                    current.onFailure(failure);
                }
            }
        });
    }

    @Override
    public void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }
}
