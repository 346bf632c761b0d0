// Stand-in for Firebase Messaging's token continuation holder (compiled name d.f.d.b0.j), written for this project's callers.
package d.f.d.b0;

import com.google.firebase.iid.InstanceIdResult;

import d.f.b.b.l.a_2;
import d.f.b.b.l.h;

public final class j {
    /** Turns the instance id result into its token. */
    public static final a_2<InstanceIdResult, String> a = new a_2<InstanceIdResult, String>() {
        @Override
        public String a(h<InstanceIdResult> task) {
            return task.k().getToken();
        }
    };

    private j() {
    }
}
