// Stand-in for Play Billing's plain buy-intent request (compiled name j), written for this project's callers.
package d.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/** Asks the service for the buy intent of a SKU; answers the buy intent bundle. */
public class j implements Callable<Bundle> {
    private final d_2 client;
    private final SkuDetails sku;
    private final String skuType;

    public j(d_2 client, SkuDetails sku, String skuType) {
        this.client = client;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() {
        return BillingService.buyIntent(client.e, sku, skuType);
    }
}
