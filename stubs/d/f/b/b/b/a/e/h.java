// Stand-in for Google Play services' sign-in switch map (compiled name d.f.b.b.b.a.e.h), written for this project's callers.
package d.f.b.b.b.a.e;

public final class h {
    /**
     * Maps the client's implementation variant (index d() - 1) to the case of the caller's switch:
     * variant 1 (the sign-in screen) is case 2, the plain sign-in intent; variant 2 (a fallback) is
     * case 1; variant 3 (none) is case 3.
     */
    public static final int[] a = {2, 1, 3};

    private h() {
    }
}
