// Stand-in for Google Play services' failure-listener registration (compiled name d.f.b.b.l.t), written for this project's callers.
package d.f.b.b.l;

import java.util.concurrent.Executor;

/** Runs an OnFailureListener on its executor when the task fails. */
public final class t<TResult> implements Registration<TResult> {
    private final Executor executor;
    private final Object lock = new Object();
    private d_2 listener;

    public t(Executor executor, d_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(h<TResult> task) {
        if (task.o()) {
            return;
        }
        final Exception failure = task.j();
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                d_2 current;
                synchronized (lock) {
                    current = listener;
                }
                if (current != null) {
                    current.b(failure);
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
