// Stand-in for Google Play services' complete-listener registration (compiled name d.f.b.b.l.r), written for this project's callers.
package d.f.b.b.l;

import java.util.concurrent.Executor;

/** Runs an OnCompleteListener on its executor when the task completes. */
public final class r<TResult> implements Registration<TResult> {
    private final Executor executor;
    private final Object lock = new Object();
    private c_2<TResult> listener;

    public r(Executor executor, c_2<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(final h<TResult> task) {
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                c_2<TResult> current;
                synchronized (lock) {
                    current = listener;
                }
                if (current != null) {
                    current.a(task);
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
