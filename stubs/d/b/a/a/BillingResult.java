// Stand-in for Play Billing's BillingResult (public name), written for this project's callers.
package d.b.a.a;

/** A result as PurchasesUpdatedListener sees it; g_2 is the one implementation. */
public interface BillingResult {

    int getResponseCode();
}
