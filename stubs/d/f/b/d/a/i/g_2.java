// Stand-in for Play Core's on-complete listener entry (compiled name d.f.b.d.a.i.g_2), written for this
// project's callers.
package d.f.b.d.a.i;

import java.util.concurrent.Executor;

/** Runs an on-complete listener on its executor once the task completes, whatever the outcome. */
public class g_2<T> implements r.Listener<T> {
    private final Executor executor;
    private final a_2 listener;

    public g_2(Executor executor, a_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void a(r<T> task) {
        executor.execute(() -> listener.a(task));
    }
}
