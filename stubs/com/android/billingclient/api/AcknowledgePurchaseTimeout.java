// Stand-in for Play Billing's acknowledge timeout, written for this project's callers.
package com.android.billingclient.api;

public class AcknowledgePurchaseTimeout implements Runnable {
    private final AcknowledgePurchaseResponseListener listener;

    public AcknowledgePurchaseTimeout(AcknowledgePurchaseResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAcknowledgePurchaseResponse(BillingResults.serviceTimeout);
    }
}
