// Stand-in for Play Billing's Purchase, written for this project's callers.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** A purchase as the service describes it in JSON. The stand-in client never makes one. */
public class Purchase {
    /** The purchase's JSON. */
    public final JSONObject json;

    /** The signature is not checked by the stand-in. */
    public Purchase(String originalJson, String signature) throws JSONException {
        // The signature is dropped; the library's Purchase keeps it for getSignature().
        this.json = new JSONObject(originalJson);
    }

    /** The result of a purchases query. */
    public static class PurchasesResult {
        public final BillingResult billingResult;
        /** The purchases, or null when the query failed. */
        public final List<Purchase> purchasesList;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
            this.billingResult = billingResult;
            this.purchasesList = purchases;
        }
    }
}
