// Stand-in for Play Core's Task, written for this project's callers.
package com.google.android.play.core.tasks;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** The outcome of an asynchronous request; TaskCompletionSource completes it. */
public class Task<T> {
    /** The listeners waiting for completion. */
    public final Listeners<T> listeners = new Listeners<>();

    private final Object lock = new Object();
    private boolean complete;
    private T result;
    private Exception exception;

    /** Whether the task completed with a result. */
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    /** The result. */
    public T getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // A failed task throws a plain RuntimeException here, where Play Core throws its
                // RuntimeExecutionException that wraps the cause.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    /** Adds a listener that gets the result on the executor if the task succeeds. */
    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener listener) {
        listeners.add(new SuccessListener<T>(executor, listener));
        flushIfComplete();
        return this;
    }

    /** Hands the completed task to the waiting listeners; nothing while it is running. */
    public void flushIfComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listeners.flush(this);
    }

    void complete(T result, Exception exception) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
        }
        listeners.flush(this);
    }

    /** One listener waiting for the task. */
    public interface Listener<T> {
        void onComplete(Task<T> task);
    }

    public static final class Listeners<T> {
        private final ArrayDeque<Listener<T>> queue = new ArrayDeque<>();

        public void add(Listener<T> listener) {
            synchronized (queue) {
                queue.add(listener);
            }
        }

        void flush(Task<T> task) {
            while (true) {
                Listener<T> listener;
                synchronized (queue) {
                    listener = queue.poll();
                }
                if (listener == null) {
                    return;
                }
                listener.onComplete(task);
            }
        }
    }

    private static final class SuccessListener<T> implements Listener<T> {
        private final Executor executor;
        private final OnSuccessListener listener;

        SuccessListener(Executor executor, OnSuccessListener listener) {
            this.executor = executor;
            this.listener = listener;
        }

        @Override
        public void onComplete(Task<T> task) {
            if (task.isSuccessful()) {
                executor.execute(() -> listener.onSuccess(task.getResult()));
            }
        }
    }
}
