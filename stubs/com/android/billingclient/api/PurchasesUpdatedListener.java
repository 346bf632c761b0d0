// Stand-in for Play Billing's PurchasesUpdatedListener, written for this project's callers.
package com.android.billingclient.api;

import java.util.List;

/** Hears the outcome of a buy flow; the list is null when nothing was bought. */
public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
