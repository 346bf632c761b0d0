// Stand-in for Firebase Functions' FirebaseFunctions (compiled name d.f.d.v.i), written for this project's callers.
package d.f.d.v;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import d.f.d.d_2;
import d.f.d.o.p;

/**
 * Callable functions of one region, answered in process: {@code getTime} returns
 * {@code {date: <current time in millis>}}; any other name fails with NOT_FOUND.
 */
public class i {
    /** Completes once the network security provider is ready; here there is none to install. */
    public static final TaskCompletionSource<Void> h = new TaskCompletionSource<>();

    static {
        h.setResult(null);
    }

    private final String projectId;
    private final String region;
    private final FirebaseAuth auth;

    public i(d_2 app, Context context, String projectId, String region, FirebaseAuth auth) {
        this.projectId = projectId;
        this.region = region;
        this.auth = auth;
    }

    /** The caller's context: the signed-in user's uid, or null. */
    Task<String> callerContext() {
        p user = auth.f;
        return Tasks.forResult(user == null ? null : user.O());
    }

    /** Calls the named function with the data, as the given user. */
    Task<d.f.d.v.p> call(String name, Object data, String callerUid) {
        if ("getTime".equals(name)) {
            HashMap<String, Object> result = new HashMap<>();
            result.put("date", System.currentTimeMillis());
            return Tasks.forResult(new d.f.d.v.p(result));
        }
        return Tasks.forException(new Exception("NOT_FOUND: no function " + name + " in " + projectId + "/" + region));
    }
}
