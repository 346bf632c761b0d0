// Stand-in for Google Play services' TaskCompletionSource (compiled name d.f.b.b.l.i), written for this project's callers.
package d.f.b.b.l;

/** Owns a task and completes it. */
public class i<TResult> {
    public final c0<TResult> a = new c0<>();

    /** Completes the task with a value; a task completes only once. */
    public void setResult(TResult result) {
        if (!a.trySetResult(result)) {
            throw new IllegalStateException("Task is already complete");
        }
    }
}
