// Stand-in for Firebase Functions' call continuation, written for this project's callers.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** After the caller's context: the call of one function. */
public class CallContinuation implements Continuation<String, Task<HttpsCallableResult>> {
    private final FirebaseFunctions functions;
    private final String name;
    private final Object data;

    /**
     * The options are dropped, whereas Firebase applies call options such as the timeout.
     */
    public CallContinuation(FirebaseFunctions functions, String name, Object data, HttpsCallOptions options) {
        this.functions = functions;
        this.name = name;
        this.data = data;
    }

    @Override
    public Task<HttpsCallableResult> then(Task<String> callerContext) {
        if (!callerContext.isSuccessful()) {
            return Tasks.forException(callerContext.getException());
        }
        return functions.call(name, data, callerContext.getResult());
    }
}
