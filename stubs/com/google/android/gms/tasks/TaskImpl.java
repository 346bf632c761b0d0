// Stand-in for Google Play services' Task implementation, written for this project's callers.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

/**
 * A task that completes once, with a value or an exception. Listeners and continuations wait in
 * {@link #listenerQueue} and run on their executors once it has completed, whether they were added before or
 * after; {@link #flushIfComplete()} runs the waiting ones of a completed task.
 */
public final class TaskImpl<TResult> extends Task<TResult> {
    private static final Executor DIRECT = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    private final Object lock = new Object();
    /** The registrations waiting for the result. */
    public final ListenerQueue<TResult> listenerQueue = new ListenerQueue<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public boolean trySetResult(TResult value) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
        }
        listenerQueue.flush(this);
        return true;
    }

    public boolean trySetException(Exception failure) {
        Objects.requireNonNull(failure, "Exception must not be null");
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            exception = failure;
        }
        listenerQueue.flush(this);
        return true;
    }

    /** Runs the waiting registrations if the task has completed. */
    public void flushIfComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listenerQueue.flush(this);
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public <X extends Throwable> TResult getResult(Class<X> type) throws X {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (type.isInstance(exception)) {
                throw type.cast(exception);
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        listenerQueue.add(new CompleteListenerRegistration<>(executor, listener));
        flushIfComplete();
        return this;
    }

    /** On the given executor. */
    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        listenerQueue.add(new FailureListenerRegistration<TResult>(executor, listener));
        flushIfComplete();
        return this;
    }

    @Override
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        listenerQueue.add(new SuccessRegistration<TResult>(TaskExecutors.MAIN_THREAD, listener));
        flushIfComplete();
        return this;
    }

    @Override
    public <R> Task<R> continueWith(Continuation<TResult, R> continuation) {
        TaskImpl<R> next = new TaskImpl<>();
        listenerQueue.add(new ContinueWith<>(TaskExecutors.MAIN_THREAD, continuation, next));
        flushIfComplete();
        return next;
    }

    /** The returned task follows the task the continuation returns. */
    public <R> Task<R> continueWithTask(Executor executor, Continuation<TResult, Task<R>> continuation) {
        TaskImpl<R> next = new TaskImpl<>();
        listenerQueue.add(new ContinueWithTask<>(executor, continuation, next));
        flushIfComplete();
        return next;
    }

    private static void fail(TaskImpl<?> next, Exception thrown) {
        if (thrown instanceof RuntimeExecutionException && thrown.getCause() instanceof Exception) {
            next.trySetException((Exception) thrown.getCause());
        } else {
            next.trySetException(thrown);
        }
    }

    private static final class SuccessRegistration<T> implements Registration<T> {
        private final Executor executor;
        private volatile OnSuccessListener<? super T> listener;

        SuccessRegistration(Executor executor, OnSuccessListener<? super T> listener) {
            this.executor = executor;
            this.listener = listener;
        }

        @Override
        public void onComplete(final Task<T> task) {
            if (!task.isSuccessful() || listener == null) {
                return;
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    OnSuccessListener<? super T> current = listener;
                    if (current != null) {
                        current.onSuccess(task.getResult());
                    }
                }
            });
        }

        @Override
        public void cancel() {
            listener = null;
        }
    }

    private static final class ContinueWith<T, R> implements Registration<T> {
        private final Executor executor;
        private final Continuation<T, R> continuation;
        private final TaskImpl<R> next;

        ContinueWith(Executor executor, Continuation<T, R> continuation, TaskImpl<R> next) {
            this.executor = executor;
            this.continuation = continuation;
            this.next = next;
        }

        @Override
        public void onComplete(final Task<T> task) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    R value;
                    try {
                        value = continuation.then(task);
                    } catch (Exception thrown) {
                        fail(next, thrown);
                        return;
                    }
                    next.trySetResult(value);
                }
            });
        }

        @Override
        public void cancel() {
        }
    }

    private static final class ContinueWithTask<T, R> implements Registration<T> {
        private final Executor executor;
        private final Continuation<T, Task<R>> continuation;
        private final TaskImpl<R> next;

        ContinueWithTask(Executor executor, Continuation<T, Task<R>> continuation, TaskImpl<R> next) {
            this.executor = executor;
            this.continuation = continuation;
            this.next = next;
        }

        @Override
        public void onComplete(final Task<T> task) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    Task<R> inner;
                    try {
                        inner = continuation.then(task);
                    } catch (Exception thrown) {
                        fail(next, thrown);
                        return;
                    }
                    if (inner == null) {
                        next.trySetException(new NullPointerException("Continuation returned null"));
                        return;
                    }
                    inner.addOnCompleteListener(DIRECT, new OnCompleteListener<R>() {
                        @Override
                        public void onComplete(Task<R> done) {
                            if (done.isSuccessful()) {
                                next.trySetResult(done.getResult());
                            } else {
                                next.trySetException(done.getException());
                            }
                        }
                    });
                }
            });
        }

        @Override
        public void cancel() {
        }
    }

    /**
     * Ties registrations to an activity: they are cancelled when it stops, so its listeners no
     * longer run after that.
     */
    public static final class ActivityListeners implements Application.ActivityLifecycleCallbacks {
        private static final WeakHashMap<Activity, ActivityListeners> HOLDERS = new WeakHashMap<>();

        private final WeakReference<Activity> activity;
        private final List<Registration<?>> registrations = new ArrayList<>();

        private ActivityListeners(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        /** The holder of the given activity. */
        public static ActivityListeners of(Activity activity) {
            synchronized (HOLDERS) {
                ActivityListeners holder = HOLDERS.get(activity);
                if (holder == null) {
                    holder = new ActivityListeners(activity);
                    HOLDERS.put(activity, holder);
                    activity.getApplication().registerActivityLifecycleCallbacks(holder);
                }
                return holder;
            }
        }

        /** Cancels the registration when the activity stops. */
        public void add(Registration<?> registration) {
            synchronized (registrations) {
                registrations.add(registration);
            }
        }

        private void cancelAll() {
            List<Registration<?>> cancelled;
            synchronized (registrations) {
                cancelled = new ArrayList<>(registrations);
                registrations.clear();
            }
            for (Registration<?> registration : cancelled) {
                registration.cancel();
            }
        }

        @Override
        public void onActivityStopped(Activity stopped) {
            if (stopped == activity.get()) {
                cancelAll();
            }
        }

        @Override
        public void onActivityDestroyed(Activity destroyed) {
            if (destroyed == activity.get()) {
                cancelAll();
                destroyed.getApplication().unregisterActivityLifecycleCallbacks(this);
                synchronized (HOLDERS) {
                    HOLDERS.remove(destroyed);
                }
            }
        }

        @Override
        public void onActivityCreated(Activity created, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity started) {
        }

        @Override
        public void onActivityResumed(Activity resumed) {
        }

        @Override
        public void onActivityPaused(Activity paused) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
