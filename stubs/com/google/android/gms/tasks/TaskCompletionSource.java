// Stand-in for Google Play services' TaskCompletionSource, written for this project's callers.
package com.google.android.gms.tasks;

/** Owns a task and completes it. */
public class TaskCompletionSource<TResult> {
    public final TaskImpl<TResult> task = new TaskImpl<>();

    /** Completes the task with a value; a task completes only once. */
    public void setResult(TResult result) {
        if (!task.trySetResult(result)) {
            throw new IllegalStateException("Task is already complete");
        }
    }
}
