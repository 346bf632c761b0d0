// Stand-in for Play Billing's log and bundle helper, written for this
// project's callers.
package com.android.billingclient.api;

import android.os.Bundle;
import android.util.Log;

public final class BillingHelper {

    private BillingHelper() {
    }

    public static void logVerbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void logWarn(String tag, String message) {
        Log.w(tag, message);
    }

    /** The service's response code in a bundle: 0 (OK) when absent, 6 (ERROR) for no bundle. */
    public static int getResponseCodeFromBundle(Bundle bundle, String tag) {
        if (bundle == null) {
            logWarn(tag, "Unexpected null bundle received!");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    /** The service's debug message in a bundle, or "". */
    public static String getDebugMessageFromBundle(Bundle bundle, String tag) {
        if (bundle == null) {
            logWarn(tag, "Unexpected null bundle received!");
            return "";
        }
        return bundle.getString("DEBUG_MESSAGE", "");
    }
}
