// Stand-in for Firebase's EventHandler (compiled name d.f.d.u.b_2), written for this project's callers.
package d.f.d.u;

public interface b_2 {
    void a(Object event);
}
