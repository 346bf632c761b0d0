// Stand-in for Play Billing's BillingResult (compiled name g_2), written for this project's callers.
package d.b.a.a;

/**
 * A billing result: a response code (0 OK, 1 user canceled, 4 item unavailable, 5 developer error,
 * 6 error, 8 item not owned, -1 service disconnected, -2 feature not supported, -3 service timeout)
 * and a debug message.
 */
public class g_2 implements BillingResult {
    public int a;
    public String b;

    @Override
    public int getResponseCode() {
        return a;
    }
}
