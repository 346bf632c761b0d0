// Stand-in for Firebase Functions' call continuation (compiled name d.f.d.v.f_2), written for this project's callers.
package d.f.d.v;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** After the caller's context: the call of one function. */
public class f_2 implements Continuation<String, Task<p>> {
    private final i functions;
    private final String name;
    private final Object data;

    public f_2(i functions, String name, Object data, n options) {
        this.functions = functions;
        this.name = name;
        this.data = data;
    }

    @Override
    public Task<p> then(Task<String> callerContext) {
        if (!callerContext.isSuccessful()) {
            return Tasks.forException(callerContext.getException());
        }
        return functions.call(name, data, callerContext.getResult());
    }
}
