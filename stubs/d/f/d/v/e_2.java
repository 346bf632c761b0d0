// Stand-in for Firebase Functions' call-context continuation (compiled name d.f.d.v.e_2), written for this project's callers.
package d.f.d.v;

import d.f.b.b.l.a_2;
import d.f.b.b.l.h;

/** After the provider task: the caller's context. */
public class e_2 implements a_2<Void, h<String>> {
    private final i functions;

    public e_2(i functions) {
        this.functions = functions;
    }

    @Override
    public h<String> a(h<Void> providerInstalled) {
        if (!providerInstalled.o()) {
            return d.f.b.b.d.r.e_2.d(providerInstalled.j());
        }
        return functions.callerContext();
    }
}
