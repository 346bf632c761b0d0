// Stand-in for Google Play services' OnCompleteListener (compiled name d.f.b.b.l.c_2), written for this project's callers.
package d.f.b.b.l;

public interface c_2<TResult> {
    void a(h<TResult> task);
}
