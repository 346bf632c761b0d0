// Stand-in for Google Play services' Tasks (compiled name d.f.b.b.d.r.e_2), written for this project's callers.
package d.f.b.b.d.r;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskImpl;

public final class e_2 {
    /** forResult: a task already completed with the value. */
    public static <T> Task<T> e(T result) {
        TaskImpl<T> task = new TaskImpl<>();
        task.trySetResult(result);
        return task;
    }

    /** forException: a task already failed with the exception. */
    public static <T> Task<T> d(Exception exception) {
        TaskImpl<T> task = new TaskImpl<>();
        task.trySetException(exception);
        return task;
    }

    private e_2() {
    }
}
