// Stand-in for Play Billing's BillingResult, written for this project's callers.
package com.android.billingclient.api;

/**
 * A billing result: a response code (0 OK, 1 user canceled, 4 item unavailable, 5 developer error,
 * 6 error, 8 item not owned, -1 service disconnected, -2 feature not supported, -3 service timeout)
 * and a debug message.
 */
public class BillingResult {
    /**
     * Public in this stub; the library's class is built with newBuilder() and also has
     * getDebugMessage().
     */
    public int responseCode;
    public String debugMessage;

    public int getResponseCode() {
        return responseCode;
    }
}
