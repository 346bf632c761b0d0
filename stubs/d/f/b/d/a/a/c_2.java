// Stand-in for Play Core's AppUpdateOptions (compiled name d.f.b.d.a.a.c_2), written for this project's callers.
package d.f.b.d.a.a;

public class c_2 {
    /** 0 flexible, 1 immediate. */
    final int type;

    private c_2(int type) {
        this.type = type;
    }

    public static c_2 c(int appUpdateType) {
        return new c_2(appUpdateType);
    }
}
