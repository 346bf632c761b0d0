// Stand-in for Play Billing's subscription-update buy-intent request (compiled name i0), written for this
// project's callers.
package d.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/** Asks the service for the buy intent that replaces a subscription; answers the buy intent bundle. */
public class i0 implements Callable<Bundle> {
    private final d_2 client;
    private final SkuDetails sku;

    public i0(d_2 client, f_2 params, SkuDetails sku) {
        this.client = client;
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        return BillingService.buyIntent(client.e, sku, sku.b());
    }
}
