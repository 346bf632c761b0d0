// Stand-in for Google Play services' Task, written for this project's callers.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * A result that arrives once: a value or an exception. The only implementation is {@link TaskImpl}.
 */
public abstract class Task<TResult> {

    /** Completed without an exception. */
    public abstract boolean isSuccessful();

    /** The failure, or null while pending or after success. */
    public abstract Exception getException();

    /**
     * The value. Throws IllegalStateException while pending and
     * {@link RuntimeExecutionException} (wrapping the failure) after a failure.
     */
    public abstract TResult getResult();

    /** The value, rethrowing a failure of the given type as itself. */
    public abstract <X extends Throwable> TResult getResult(Class<X> type) throws X;

    /** The listener runs on the executor once the task completes. */
    public abstract Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener);

    /** On the main thread. */
    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    /** On the main thread. */
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    /** On the main thread: a task completing with what the continuation returns. */
    public abstract <R> Task<R> continueWith(Continuation<TResult, R> continuation);
}
