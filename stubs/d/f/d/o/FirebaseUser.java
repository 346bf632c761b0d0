// Stand-in for Firebase Auth's FirebaseUser (package d.f.d.o), written for this project's callers.
package d.f.d.o;

/** A signed-in Firebase user; the only kind here is {@link p}. */
public abstract class FirebaseUser {
}
