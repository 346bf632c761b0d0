// Stand-in for Play Billing's buy-intent request with extra params (compiled name h0), written for this
// project's callers.
package d.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/** Asks the service for the buy intent of a SKU; answers the buy intent bundle. */
public class h0 implements Callable<Bundle> {
    private final d_2 client;
    private final SkuDetails sku;
    private final String skuType;

    public h0(d_2 client, int apiVersion, SkuDetails sku, String skuType, f_2 params, Bundle extraParams) {
        this.client = client;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() {
        return BillingService.buyIntent(client.e, sku, skuType);
    }
}
