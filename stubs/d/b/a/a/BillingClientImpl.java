// Stand-in for Play Billing's BillingClientImpl (public name), written for this project's callers.
package d.b.a.a;

import android.content.Context;

/** The client under its public name, built with either kind of purchases listener. */
public class BillingClientImpl extends d_2 {

    public BillingClientImpl(String version, Context context, PurchasesUpdatedListener listener) {
        super(version, context, listener::onPurchasesUpdated);
    }

    public BillingClientImpl(String version, Context context, i listener) {
        super(version, context, listener);
    }
}
