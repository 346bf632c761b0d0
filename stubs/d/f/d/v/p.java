// Stand-in for Firebase Functions' HttpsCallableResult (compiled name d.f.d.v.p), written for this project's callers.
package d.f.d.v;

public class p {
    /** The data the function returned. */
    public final Object a;

    public p(Object data) {
        this.a = data;
    }
}
