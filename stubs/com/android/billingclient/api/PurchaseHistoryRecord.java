// Stand-in for Play Billing's PurchaseHistoryRecord, written for this project's callers.
package com.android.billingclient.api;

/** One past purchase. The stand-in service has none. */
public class PurchaseHistoryRecord {
}
