// Stand-in for Play Billing's SkuDetailsResponseListener, written for this project's callers
// (m and x take it; app.assets.BillingFlowLauncher implements it).
package d.b.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface SkuDetailsResponseListener {

    /** The details of the queried SKUs, or a failure result and a null list. */
    void a(g_2 billingResult, List<SkuDetails> skuDetails);
}
