// Stand-in for Google Play services' OnSuccessListener (compiled name d.f.b.b.l.e_2), written for this project's callers.
package d.f.b.b.l;

public interface e_2<TResult> {
    void c(TResult result);
}
