// Stand-in for Play Billing's plain buy-intent request, written for this project's callers.
package com.android.billingclient.api;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/** Asks the service for the buy intent of a SKU; answers the buy intent bundle. */
public class BuyIntentCall implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final SkuDetails sku;
    private final String skuType;

    public BuyIntentCall(BillingClientImpl client, SkuDetails sku, String skuType) {
        this.client = client;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() {
        return BillingService.buyIntent(client.context, sku, skuType);
    }
}
