// Stand-in for one SKU of Play Billing's SkuDetailsParams, written for this project's callers.
package com.android.billingclient.api;

public class SkuParam {
    public final String sku;

    public SkuParam(String sku) {
        this.sku = sku;
    }
}
