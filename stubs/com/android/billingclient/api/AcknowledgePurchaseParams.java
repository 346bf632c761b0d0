// Stand-in for Play Billing's AcknowledgePurchaseParams, written for this project's callers.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    /**
     * A public field in this stub; the library's class is built with newBuilder() and read through
     * getPurchaseToken().
     */
    public String purchaseToken;
}
