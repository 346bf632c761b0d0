// Stand-in for Play Billing's purchases-updated broadcast manager (the type of d_2.d_4), written for this
// project's callers.
package d.b.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/** Receives the purchases-updated broadcast that ends a buy flow and hands it to the listener. */
public class BroadcastManager {
    static final String ACTION = "com.android.vending.billing.PURCHASES_UPDATED";

    public final Receiver b;
    private final Context context;
    private boolean registered;

    BroadcastManager(Context context, i listener) {
        this.context = context;
        this.b = new Receiver(listener);
    }

    void register() {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter(ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(b, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(b, filter);
        }
        registered = true;
    }

    public static class Receiver extends BroadcastReceiver {
        /** The client's purchases listener. */
        public final i a;

        Receiver(i listener) {
            this.a = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            g_2 result = new g_2();
            result.a = d.f.b.b.g.k.a_2.d(intent.getExtras(), "BillingBroadcastManager");
            result.b = d.f.b.b.g.k.a_2.e(intent.getExtras(), "BillingBroadcastManager");
            // The stand-in service never sells anything, so no purchase list comes with the update.
            a.c(result, null);
        }
    }
}
