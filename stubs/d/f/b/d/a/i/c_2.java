// Stand-in for Play Core's OnSuccessListener (compiled name d.f.b.d.a.i.c_2), written for this project's callers.
package d.f.b.d.a.i;

public interface c_2 {

    void c(Object result);
}
