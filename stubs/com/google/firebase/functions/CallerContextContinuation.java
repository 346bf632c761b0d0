// Stand-in for Firebase Functions' call-context continuation, written for this project's callers.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** After the provider task: the caller's context. */
public class CallerContextContinuation implements Continuation<Void, Task<String>> {
    private final FirebaseFunctions functions;

    public CallerContextContinuation(FirebaseFunctions functions) {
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
