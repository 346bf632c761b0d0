// Stand-in for Google Play services' Tasks, written for this project's callers.
package com.google.android.gms.tasks;

public final class Tasks {
    /** A task already completed with the value. */
    public static <T> Task<T> forResult(T result) {
        TaskImpl<T> task = new TaskImpl<>();
        task.trySetResult(result);
        return task;
    }

    /** A task already failed with the exception. */
    public static <T> Task<T> forException(Exception exception) {
        TaskImpl<T> task = new TaskImpl<>();
        task.trySetException(exception);
        return task;
    }

    private Tasks() {
    }
}
