// Stand-in for Play Billing's SKU-details request, written for this project's callers.
package com.android.billingclient.api;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Asks the service for the details of SKUs; the answer goes to the listener on the main thread. */
public class SkuDetailsQuery implements Callable<Void> {
    private final BillingClientImpl client;
    private final String skuType;
    private final ArrayList<SkuParam> skus;
    private final SkuDetailsResponseListener listener;

    public SkuDetailsQuery(BillingClientImpl client, String skuType, ArrayList<SkuParam> skus, SkuDetailsResponseListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        List<SkuDetails> details = BillingService.skuDetails(client.context, skuType, skus);
        client.post(() -> listener.onSkuDetailsResponse(BillingResults.ok, details));
        return null;
    }
}
