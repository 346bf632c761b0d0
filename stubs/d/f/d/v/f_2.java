// Stand-in for Firebase Functions' call continuation (compiled name d.f.d.v.f_2), written for this project's callers.
package d.f.d.v;

import d.f.b.b.l.a_2;
import d.f.b.b.l.h;

/** After the caller's context: the call of one function. */
public class f_2 implements a_2<String, h<p>> {
    private final i functions;
    private final String name;
    private final Object data;

    public f_2(i functions, String name, Object data, n options) {
        this.functions = functions;
        this.name = name;
        this.data = data;
    }

    @Override
    public h<p> a(h<String> callerContext) {
        if (!callerContext.o()) {
            return d.f.b.b.d.r.e_2.d(callerContext.j());
        }
        return functions.call(name, data, callerContext.k());
    }
}
