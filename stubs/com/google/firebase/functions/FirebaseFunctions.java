// Stand-in for Firebase Functions' FirebaseFunctions, written for this project's callers.
package com.google.firebase.functions;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.HashMap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

/**
 * Callable functions of one region, answered in process: {@code getTime} returns
 * {@code {date: <current time in millis>}}; any other name fails with NOT_FOUND.
 */
public class FirebaseFunctions {
    /** Completes once the network security provider is ready; here there is none to install. */
    public static final TaskCompletionSource<Void> providerInstalled = new TaskCompletionSource<>();

    static {
        providerInstalled.setResult(null);
    }

    private final String projectId;
    private final String region;
    private final FirebaseAuth auth;

    public FirebaseFunctions(FirebaseApp app, Context context, String projectId, String region, FirebaseAuth auth) {
        this.projectId = projectId;
        this.region = region;
        this.auth = auth;
    }

    /** The caller's context: the signed-in user's uid, or null. */
    Task<String> callerContext() {
        FirebaseUser user = auth.currentUser;
        // Only the uid is passed; Firebase's call context carries the user's ID token instead.
        return Tasks.forResult(user == null ? null : user.getUid());
    }

    /** Calls the named function with the data, as the given user. */
    Task<HttpsCallableResult> call(String name, Object data, String callerUid) {
        if ("getTime".equals(name)) {
            HashMap<String, Object> result = new HashMap<>();
            result.put("date", System.currentTimeMillis());
            return Tasks.forResult(new HttpsCallableResult(result));
        }
        // A plain Exception, where Firebase fails with a FirebaseFunctionsException whose code is
        // NOT_FOUND.
        return Tasks.forException(new Exception("NOT_FOUND: no function " + name + " in " + projectId + "/" + region));
    }
}
