// Stand-in for Play Billing's BillingFlowParams, written for this project's callers.
package com.android.billingclient.api;

import java.util.ArrayList;

/**
 * Plain public fields in this stub; the library's class is built with newBuilder().
 */
public class BillingFlowParams {
    /** Set when the first SKU names a package. */
    public boolean skuPackageNameSet;
    public String accountId;
    /** The SKU to replace. */
    public String oldSku;
    public String oldSkuPurchaseToken;
    public String obfuscatedProfileId;
    public int replaceSkusProrationMode;
    /** The SkuDetails to buy. */
    public ArrayList skuDetailsList;
    public boolean vrPurchaseFlow;
}
