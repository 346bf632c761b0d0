// Stand-in for Google Play services' GoogleSignInOptionsExtensionParcelable (compiled name d.f.b.b.b.a.e.c.a_2), written for this project's callers.
package d.f.b.b.b.a.e.c;

/** An extension of the sign-in options, identified by its type. */
public class a_2 {
    public final int a;

    public a_2(int type) {
        this.a = type;
    }
}
