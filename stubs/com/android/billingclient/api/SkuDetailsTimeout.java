// Stand-in for Play Billing's SKU-details timeout, written for this project's callers.
package com.android.billingclient.api;

public class SkuDetailsTimeout implements Runnable {
    private final SkuDetailsResponseListener listener;

    public SkuDetailsTimeout(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(BillingResults.serviceTimeout, null);
    }
}
