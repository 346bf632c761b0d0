// Stand-in for Firebase Messaging's token continuation holder (compiled name d.f.d.b0.j), written for this project's callers.
package d.f.d.b0;

import com.google.firebase.iid.InstanceIdResult;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class j {
    /** Turns the instance id result into its token. */
    public static final Continuation<InstanceIdResult, String> a = new Continuation<InstanceIdResult, String>() {
        @Override
        public String then(Task<InstanceIdResult> task) {
            return task.getResult().getToken();
        }
    };

    private j() {
    }
}
