// Stand-in for Google Play services' Task implementation (compiled name d.f.b.b.l.c0), written for this project's callers.
package d.f.b.b.l;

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
 * {@link #b} and run on their executors once it has completed, whether they were added before or
 * after; {@link #t()} runs the waiting ones of a completed task.
 */
public final class c0<TResult> extends h<TResult> {
    private static final Executor DIRECT = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    private final Object lock = new Object();
    /** The registrations waiting for the result. */
    public final ListenerQueue<TResult> b = new ListenerQueue<>();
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
        b.flush(this);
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
        b.flush(this);
        return true;
    }

    /** Runs the waiting registrations if the task has completed. */
    public void t() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        b.flush(this);
    }

    @Override
    public boolean o() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    @Override
    public Exception j() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public TResult k() {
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
    public <X extends Throwable> TResult l(Class<X> type) throws X {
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
    public h<TResult> b(Executor executor, c_2<TResult> listener) {
        b.b(new r<>(executor, listener));
        t();
        return this;
    }

    /** addOnFailureListener on the given executor. */
    public h<TResult> d(Executor executor, d_2 listener) {
        b.b(new t<TResult>(executor, listener));
        t();
        return this;
    }

    @Override
    public h<TResult> c(d_2 listener) {
        return d(j.a, listener);
    }

    @Override
    public h<TResult> e(e_2<? super TResult> listener) {
        b.b(new SuccessRegistration<TResult>(j.a, listener));
        t();
        return this;
    }

    @Override
    public <R> h<R> g(d.f.b.b.l.a_2<TResult, R> continuation) {
        c0<R> next = new c0<>();
        b.b(new ContinueWith<>(j.a, continuation, next));
        t();
        return next;
    }

    /** continueWithTask: the returned task follows the task the continuation returns. */
    public <R> h<R> i(Executor executor, d.f.b.b.l.a_2<TResult, h<R>> continuation) {
        c0<R> next = new c0<>();
        b.b(new ContinueWithTask<>(executor, continuation, next));
        t();
        return next;
    }

    private static void fail(c0<?> next, Exception thrown) {
        if (thrown instanceof RuntimeExecutionException && thrown.getCause() instanceof Exception) {
            next.trySetException((Exception) thrown.getCause());
        } else {
            next.trySetException(thrown);
        }
    }

    private static final class SuccessRegistration<T> implements Registration<T> {
        private final Executor executor;
        private volatile e_2<? super T> listener;

        SuccessRegistration(Executor executor, e_2<? super T> listener) {
            this.executor = executor;
            this.listener = listener;
        }

        @Override
        public void onComplete(final h<T> task) {
            if (!task.o() || listener == null) {
                return;
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    e_2<? super T> current = listener;
                    if (current != null) {
                        current.c(task.k());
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
        private final d.f.b.b.l.a_2<T, R> continuation;
        private final c0<R> next;

        ContinueWith(Executor executor, d.f.b.b.l.a_2<T, R> continuation, c0<R> next) {
            this.executor = executor;
            this.continuation = continuation;
            this.next = next;
        }

        @Override
        public void onComplete(final h<T> task) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    R value;
                    try {
                        value = continuation.a(task);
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
        private final d.f.b.b.l.a_2<T, h<R>> continuation;
        private final c0<R> next;

        ContinueWithTask(Executor executor, d.f.b.b.l.a_2<T, h<R>> continuation, c0<R> next) {
            this.executor = executor;
            this.continuation = continuation;
            this.next = next;
        }

        @Override
        public void onComplete(final h<T> task) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    h<R> inner;
                    try {
                        inner = continuation.a(task);
                    } catch (Exception thrown) {
                        fail(next, thrown);
                        return;
                    }
                    if (inner == null) {
                        next.trySetException(new NullPointerException("Continuation returned null"));
                        return;
                    }
                    inner.b(DIRECT, new c_2<R>() {
                        @Override
                        public void a(h<R> done) {
                            if (done.o()) {
                                next.trySetResult(done.k());
                            } else {
                                next.trySetException(done.j());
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
    public static final class a_2 implements Application.ActivityLifecycleCallbacks {
        private static final WeakHashMap<Activity, a_2> HOLDERS = new WeakHashMap<>();

        private final WeakReference<Activity> activity;
        private final List<Registration<?>> registrations = new ArrayList<>();

        private a_2(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        /** The holder of the given activity. */
        public static a_2 j(Activity activity) {
            synchronized (HOLDERS) {
                a_2 holder = HOLDERS.get(activity);
                if (holder == null) {
                    holder = new a_2(activity);
                    HOLDERS.put(activity, holder);
                    activity.getApplication().registerActivityLifecycleCallbacks(holder);
                }
                return holder;
            }
        }

        /** Cancels the registration when the activity stops. */
        public void k(Registration<?> registration) {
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
