// Stand-in for Google Play services' Continuation (compiled name d.f.b.b.l.a_2), written for this project's callers.
package d.f.b.b.l;

/** Turns a completed task into the next value. */
public interface a_2<TResult, TContinuationResult> {
    TContinuationResult a(h<TResult> task) throws Exception;
}
