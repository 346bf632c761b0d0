// Stand-in for Play Billing's BillingClient (a billing service), written for this project's callers.
package com.android.billingclient.api;

/** The client type the activities, view models and billing manager keep; BillingClientImpl is the one implementation. */
public abstract class BillingClient {

    /** Queries the purchase history of a SKU type; the answer goes to the listener on the main thread. */
    public abstract void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener);

    /** Connects to the billing service; the listener hears the result on the main thread. */
    public abstract void startConnection(BillingClientStateListener listener);
}
