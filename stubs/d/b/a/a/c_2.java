// Stand-in for Play Billing's BillingClient (compiled name c_2), written for this project's callers.
package d.b.a.a;

/** The client type the activities and the billing manager keep. */
public abstract class c_2 extends BillingClient {
}
