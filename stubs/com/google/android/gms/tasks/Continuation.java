// Stand-in for Google Play services' Continuation, written for this project's callers.
package com.google.android.gms.tasks;

/** Turns a completed task into the next value. */
public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
