// Stand-in for Play Billing's PurchasesUpdatedListener (public name), written for this project's callers.
package d.b.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
