// Stand-in for Play Billing's acknowledge-purchase request, written for this project's callers.
package com.android.billingclient.api;

import java.util.concurrent.Callable;

/** Asks the service to acknowledge a purchase; the answer goes to the listener on the main thread. */
public class AcknowledgePurchaseCall implements Callable<Void> {
    private final BillingClientImpl client;
    private final AcknowledgePurchaseParams params;
    private final AcknowledgePurchaseResponseListener listener;

    public AcknowledgePurchaseCall(BillingClientImpl client, AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        BillingResult result = BillingService.acknowledge(params.purchaseToken);
        client.post(() -> listener.onAcknowledgePurchaseResponse(result));
        return null;
    }
}
