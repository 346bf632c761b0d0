// Stand-in for Google Play services' GoogleSignInResult (compiled name d.f.b.b.b.a.e.b_2), written for this project's callers.
package d.f.b.b.b.a.e;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class b_2 {
    /** The status. */
    public final Status d;
    /** The signed-in account, or null. */
    public final GoogleSignInAccount e;

    public b_2(GoogleSignInAccount account, Status status) {
        this.e = account;
        this.d = status;
    }
}
