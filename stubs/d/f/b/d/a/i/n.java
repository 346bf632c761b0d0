// Stand-in for Play Core's TaskCompletionSource (compiled name d.f.b.d.a.i.n), written for this project's callers.
package d.f.b.d.a.i;

public class n<T> {
    /** The task this source completes. */
    public final r<T> a = new r<>();

    public void setResult(T result) {
        a.complete(result, null);
    }

    public void setException(Exception exception) {
        a.complete(null, exception);
    }
}
