// Stand-in for Google Play services' Tasks (compiled name d.f.b.b.d.r.e_2), written for this project's callers.
package d.f.b.b.d.r;

import d.f.b.b.l.c0;
import d.f.b.b.l.h;

public final class e_2 {
    /** forResult: a task already completed with the value. */
    public static <T> h<T> e(T result) {
        c0<T> task = new c0<>();
        task.trySetResult(result);
        return task;
    }

    /** forException: a task already failed with the exception. */
    public static <T> h<T> d(Exception exception) {
        c0<T> task = new c0<>();
        task.trySetException(exception);
        return task;
    }

    private e_2() {
    }
}
