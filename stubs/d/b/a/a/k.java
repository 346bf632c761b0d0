// Stand-in for Play Billing's purchases query (compiled name k), written for this project's callers.
package d.b.a.a;

import com.android.billingclient.api.Purchase;

import java.util.concurrent.Callable;

/** Asks the service for the purchases the user owns of a SKU type. */
public class k implements Callable<Purchase.a_2> {
    private final String skuType;

    public k(d_2 client, String skuType) {
        this.skuType = skuType;
    }

    @Override
    public Purchase.a_2 call() {
        return new Purchase.a_2(s.l, BillingService.purchases(skuType));
    }
}
