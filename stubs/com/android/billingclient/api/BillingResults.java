// Stand-in for Play Billing's table of ready-made results, written for this project's callers.
package com.android.billingclient.api;

public final class BillingResults {
    public static final BillingResult acknowledgeNotSupported = result(-2, "Client does not support acknowledging purchases.");
    public static final BillingResult emptySkuType = result(5, "SKU type can't be empty.");
    public static final BillingResult extraParamsNotSupported = result(-2, "Client does not support extra params.");
    public static final BillingResult offerIdTokenNotSupported = result(-2, "Client does not support offer id tokens.");
    public static final BillingResult invalidPurchaseToken = result(5, "Invalid purchase token.");
    public static final BillingResult internalError = result(6, "An internal error occurred.");
    public static final BillingResult ok = result(0, "");
    public static final BillingResult serviceDisconnected = result(-1, "Service not connected.");
    public static final BillingResult serviceTimeout = result(-3, "Timeout communicating with service.");
    public static final BillingResult subscriptionsNotSupported = result(-2, "Client does not support subscriptions.");
    public static final BillingResult subscriptionUpdateNotSupported = result(-2, "Client does not support subscription update.");
    public static final BillingResult multiItemNotSupported = result(-2, "Client does not support multi-item purchases.");

    private BillingResults() {
    }

    static BillingResult result(int responseCode, String debugMessage) {
        BillingResult result = new BillingResult();
        result.responseCode = responseCode;
        result.debugMessage = debugMessage;
        return result;
    }
}
