// Stand-in for Google Play services' RuntimeExecutionException, written for this project's callers.
package com.google.android.gms.tasks;

/** Thrown by {@link Task#getResult()} for a failed task; the cause is the task's exception. */
public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
