// Stand-in for Play Core's TaskCompletionSource, written for this project's callers.
package com.google.android.play.core.tasks;

public class TaskCompletionSource<T> {
    /** The task this source completes. */
    public final Task<T> task = new Task<>();

    public void setResult(T result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
