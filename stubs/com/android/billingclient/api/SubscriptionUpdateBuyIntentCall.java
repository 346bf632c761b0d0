// Stand-in for Play Billing's subscription-update buy-intent request, written for this
// project's callers.
package com.android.billingclient.api;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/** Asks the service for the buy intent that replaces a subscription; answers the buy intent bundle. */
public class SubscriptionUpdateBuyIntentCall implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final SkuDetails sku;

    public SubscriptionUpdateBuyIntentCall(BillingClientImpl client, BillingFlowParams params, SkuDetails sku) {
        this.client = client;
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        return BillingService.buyIntent(client.context, sku, sku.getType());
    }
}
