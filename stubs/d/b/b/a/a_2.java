// Stand-in for a compiler-merged string-joining helper (compiled name d.b.b.a.a_2), written for this
// project's callers.
package d.b.b.a;

public final class a_2 {

    private a_2() {
    }

    public static String f(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String h(StringBuilder sb, String a, String b, String c, String d) {
        return sb.append(a).append(b).append(c).append(d).toString();
    }
}
