/*
 * A PurchaseHistoryResponseListener whose callback body is empty.
 */
package app.premium;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.List;

/**
 * Purchase history listener that ignores the answer; the history query only refreshes the
 * client's cache.
 */
public class EmptyPurchaseListener implements PurchaseHistoryResponseListener {
    /**
     * Both the billing result and the list are dropped, so neither an error code nor the records
     * reach any caller.
     */
    @Override
    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
    }
}
