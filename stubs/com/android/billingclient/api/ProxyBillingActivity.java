// Stand-in for Play Billing's ProxyBillingActivity (declared in the app's manifest), written for this
// project's callers.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Bundle;

/**
 * Opens the service's buy screen (the BUY_INTENT extra) and closes. The stand-in service's buy
 * screen ends without a purchase: it sends the purchases update USER_CANCELED.
 */
public class ProxyBillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            // Sent directly in this stub; the library's activity starts it for a result and
            // finishes in onActivityResult.
            buyIntent.send();
        } catch (PendingIntent.CanceledException e) {
            BillingHelper.logWarn("ProxyBillingActivity", "Got exception while trying to start a purchase flow: " + e);
        }
        finish();
    }
}
