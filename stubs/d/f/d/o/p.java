// Stand-in for Firebase Auth's user implementation (compiled name d.f.d.o.p), written for this project's callers.
package d.f.d.o;

import android.net.Uri;

public class p extends FirebaseUser {
    private final String uid;
    private final Uri photoUrl;

    public p(String uid, Uri photoUrl) {
        this.uid = uid;
        this.photoUrl = photoUrl;
    }

    /** getPhotoUrl: null when the account has no photo. */
    public Uri L() {
        return photoUrl;
    }

    /** getUid. */
    public String O() {
        return uid;
    }
}
