// Stand-in for Google Play services' OnFailureListener (compiled name d.f.b.b.l.d_2), written for this project's callers.
package d.f.b.b.l;

public interface d_2 {
    void b(Exception exception);
}
