// Stand-in for Google Play services' ApiException (compiled name d.f.b.b.d.m.b_2), written for this project's callers.
package d.f.b.b.d.m;

import com.google.android.gms.common.api.Status;

/** A failed call, carrying its status. */
public class b_2 extends Exception {
    public b_2(Status status) {
        super(status.toString());
    }
}
