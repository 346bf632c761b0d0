// Stand-in for Play Core's Task (compiled name d.f.b.d.a.i.r), written for this project's callers.
package d.f.b.d.a.i;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** The outcome of an asynchronous request; n completes it. */
public class r<T> {
    /** The listeners waiting for completion. */
    public final Listeners<T> b = new Listeners<>();

    private final Object lock = new Object();
    private boolean complete;
    private T result;
    private Exception exception;

    /** Whether the task completed with a result. */
    public boolean f() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    /** The result. */
    public T e() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    /** Adds a listener that gets the result on the executor if the task succeeds. */
    public r<T> b(Executor executor, c_2 listener) {
        b.a(new SuccessListener<T>(executor, listener));
        d();
        return this;
    }

    /** Hands the completed task to the waiting listeners; nothing while it is running. */
    public void d() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        b.b(this);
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
        b.b(this);
    }

    /** One listener waiting for the task. */
    public interface Listener<T> {
        void a(r<T> task);
    }

    public static final class Listeners<T> {
        private final ArrayDeque<Listener<T>> queue = new ArrayDeque<>();

        public void a(Listener<T> listener) {
            synchronized (queue) {
                queue.add(listener);
            }
        }

        void b(r<T> task) {
            while (true) {
                Listener<T> listener;
                synchronized (queue) {
                    listener = queue.poll();
                }
                if (listener == null) {
                    return;
                }
                listener.a(task);
            }
        }
    }

    private static final class SuccessListener<T> implements Listener<T> {
        private final Executor executor;
        private final c_2 listener;

        SuccessListener(Executor executor, c_2 listener) {
            this.executor = executor;
            this.listener = listener;
        }

        @Override
        public void a(r<T> task) {
            if (task.f()) {
                executor.execute(() -> listener.c(task.e()));
            }
        }
    }
}
