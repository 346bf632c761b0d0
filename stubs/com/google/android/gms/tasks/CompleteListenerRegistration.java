// Stand-in for Google Play services' complete-listener registration, written for this project's callers.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/** Runs an OnCompleteListener on its executor when the task completes. */
public final class CompleteListenerRegistration<TResult> implements Registration<TResult> {
    private final Executor executor;
    private final Object lock = new Object();
    private OnCompleteListener<TResult> listener;

    public CompleteListenerRegistration(Executor executor, OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(final Task<TResult> task) {
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                OnCompleteListener<TResult> current;
                synchronized (lock) {
                    current = listener;
                }
                if (current != null) {
                    current.onComplete(task);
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
