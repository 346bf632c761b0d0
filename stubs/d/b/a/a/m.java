// Stand-in for Play Billing's SKU-details request (compiled name m), written for this project's callers.
package d.b.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Asks the service for the details of SKUs; the answer goes to the listener on the main thread. */
public class m implements Callable<Void> {
    private final d_2 client;
    private final String skuType;
    private final ArrayList<u> skus;
    private final SkuDetailsResponseListener listener;

    public m(d_2 client, String skuType, ArrayList<u> skus, SkuDetailsResponseListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        List<SkuDetails> details = BillingService.skuDetails(client.e, skuType, skus);
        client.post(() -> listener.a(s.l, details));
        return null;
    }
}
