// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (compiled name b_2), written for this project's callers.
package d.b.a.a;

public interface b_2 {

    void a(g_2 billingResult);
}
