// Stand-in for Play Core's OnCompleteListener (compiled name d.f.b.d.a.i.a_2), written for this project's callers.
package d.f.b.d.a.i;

public interface a_2 {

    void a(r task);
}
