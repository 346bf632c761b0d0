// Stand-in for Play Billing's BillingClient (a billing service), written for this project's callers.
package d.b.a.a;

/** The client type the view models keep; d_2 is the one implementation. */
public abstract class BillingClient {

    /** Queries the purchase history of a SKU type; the answer goes to the listener on the main thread. */
    public abstract void a(String skuType, h listener);

    /** Connects to the billing service; the listener hears the result on the main thread. */
    public abstract void b(e_2 listener);
}
