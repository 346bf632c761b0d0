// Stand-in for Google Play services' RuntimeExecutionException, written for this project's callers.
package d.f.b.b.l;

/** Thrown by {@link h#k()} for a failed task; the cause is the task's exception. */
public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
