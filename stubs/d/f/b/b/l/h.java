// Stand-in for Google Play services' Task (compiled name d.f.b.b.l.h), written for this project's callers.
package d.f.b.b.l;

import java.util.concurrent.Executor;

/**
 * A result that arrives once: a value or an exception. The only implementation is {@link c0}.
 */
public abstract class h<TResult> {

    /** isSuccessful: completed without an exception. */
    public abstract boolean o();

    /** getException: the failure, or null while pending or after success. */
    public abstract Exception j();

    /**
     * getResult: the value. Throws IllegalStateException while pending and
     * {@link RuntimeExecutionException} (wrapping the failure) after a failure.
     */
    public abstract TResult k();

    /** getResult, rethrowing a failure of the given type as itself. */
    public abstract <X extends Throwable> TResult l(Class<X> type) throws X;

    /** addOnCompleteListener: the listener runs on the executor once the task completes. */
    public abstract h<TResult> b(Executor executor, c_2<TResult> listener);

    /** addOnFailureListener on the main thread. */
    public abstract h<TResult> c(d_2 listener);

    /** addOnSuccessListener on the main thread. */
    public abstract h<TResult> e(e_2<? super TResult> listener);

    /** continueWith on the main thread: a task completing with what the continuation returns. */
    public abstract <R> h<R> g(a_2<TResult, R> continuation);
}
