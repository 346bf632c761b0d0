// Stand-in for Play Billing's purchases-updated broadcast manager (the type of BillingClientImpl.broadcastManager), written for this
// project's callers.
package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/** Receives the purchases-updated broadcast that ends a buy flow and hands it to the listener. */
public class BroadcastManager {
    static final String ACTION = "com.android.vending.billing.PURCHASES_UPDATED";

    public final Receiver receiver;
    private final Context context;
    private boolean registered;

    BroadcastManager(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.receiver = new Receiver(listener);
    }

    void register() {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter(ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        registered = true;
    }

    public static class Receiver extends BroadcastReceiver {
        /** The client's purchases listener. */
        public final PurchasesUpdatedListener listener;

        Receiver(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            BillingResult result = new BillingResult();
            result.responseCode = BillingHelper.getResponseCodeFromBundle(intent.getExtras(), "BillingBroadcastManager");
            result.debugMessage = BillingHelper.getDebugMessageFromBundle(intent.getExtras(), "BillingBroadcastManager");
            // The stand-in service never sells anything, so no purchase list comes with the update.
            listener.onPurchasesUpdated(result, null);
        }
    }
}
