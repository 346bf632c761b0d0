// Stand-in for Play Billing's purchases query, written for this project's callers.
package com.android.billingclient.api;

import com.android.billingclient.api.Purchase;

import java.util.concurrent.Callable;

/** Asks the service for the purchases the user owns of a SKU type. */
public class PurchasesQuery implements Callable<Purchase.PurchasesResult> {
    private final String skuType;

    public PurchasesQuery(BillingClientImpl client, String skuType) {
        this.skuType = skuType;
    }

    @Override
    public Purchase.PurchasesResult call() {
        return new Purchase.PurchasesResult(BillingResults.ok, BillingService.purchases(skuType));
    }
}
