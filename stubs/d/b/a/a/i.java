// Stand-in for Play Billing's PurchasesUpdatedListener (compiled name i), written for this project's callers.
package d.b.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Hears the outcome of a buy flow; the list is null when nothing was bought. */
public interface i {

    void c(g_2 billingResult, List<Purchase> purchases);
}
