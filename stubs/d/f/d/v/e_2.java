// Stand-in for Firebase Functions' call-context continuation (compiled name d.f.d.v.e_2), written for this project's callers.
package d.f.d.v;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** After the provider task: the caller's context. */
public class e_2 implements Continuation<Void, Task<String>> {
    private final i functions;

    public e_2(i functions) {
        this.functions = functions;
    }

    @Override
    public Task<String> then(Task<Void> providerInstalled) {
        if (!providerInstalled.isSuccessful()) {
            return Tasks.forException(providerInstalled.getException());
        }
        return functions.callerContext();
    }
}
