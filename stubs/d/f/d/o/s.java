// Stand-in for Firebase Auth's GoogleAuthCredential (compiled name d.f.d.o.s), written for this project's callers.
package d.f.d.o;

/** A Google credential: the account's id token and/or access token. */
public class s {
    public final String idToken;
    public final String accessToken;

    public s(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
