// Stand-in for Play Billing's BillingClientStateListener (compiled name e_2), written for this project's callers.
package d.b.a.a;

public interface e_2 {

    /** The setup finished with this result. */
    void b(g_2 billingResult);

    /** The service disconnected. */
    void a();
}
