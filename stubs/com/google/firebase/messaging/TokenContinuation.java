// Stand-in for Firebase Messaging's token continuation, written for this project's callers.
package com.google.firebase.messaging;

import com.google.firebase.iid.InstanceIdResult;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class TokenContinuation {
    /** Turns the instance id result into its token. */
    public static final Continuation<InstanceIdResult, String> INSTANCE = new Continuation<InstanceIdResult, String>() {
        @Override
        public String then(Task<InstanceIdResult> task) {
            return task.getResult().getToken();
        }
    };

    private TokenContinuation() {
    }
}
