/*
 * Shared billing-library listener for purchase updates that reads the result's response code into
 * a local and leaves the purchase list untouched.
 */
package app.listeners;

import java.util.List;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

public final class PurchaseListener implements PurchasesUpdatedListener {

    public static final PurchaseListener instance = new PurchaseListener();

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        int responseCode = billingResult.responseCode;
    }

}
