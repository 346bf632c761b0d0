// Stand-in for Play Billing's table of ready-made results (compiled name s), written for this project's callers.
package d.b.a.a;

public final class s {
    public static final g_2 b = result(-2, "Client does not support acknowledging purchases.");
    public static final g_2 f = result(5, "SKU type can't be empty.");
    public static final g_2 g = result(-2, "Client does not support extra params.");
    public static final g_2 h = result(-2, "Client does not support offer id tokens.");
    public static final g_2 j = result(5, "Invalid purchase token.");
    public static final g_2 k = result(6, "An internal error occurred.");
    public static final g_2 l = result(0, "");
    public static final g_2 m = result(-1, "Service not connected.");
    public static final g_2 n = result(-3, "Timeout communicating with service.");
    public static final g_2 o = result(-2, "Client does not support subscriptions.");
    public static final g_2 p = result(-2, "Client does not support subscription update.");
    public static final g_2 q = result(-2, "Client does not support multi-item purchases.");

    private s() {
    }

    static g_2 result(int responseCode, String debugMessage) {
        g_2 result = new g_2();
        result.a = responseCode;
        result.b = debugMessage;
        return result;
    }
}
