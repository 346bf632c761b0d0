// Stand-in for Play Billing's SkuDetailsResponseListener, written for this project's callers
// (SkuDetailsQuery and SkuDetailsTimeout take it; app.assets.BillingFlowLauncher implements it).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {

    /** The details of the queried SKUs, or a failure result and a null list. */
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetails);
}
