package app.premium;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

/**
 * Purchase history listener that ignores the answer; the history query only refreshes the
 * client's cache.
 */
public class EmptyPurchaseListener implements d.b.a.a.h {
    @Override
    public void a(d.b.a.a.g_2 billingResult, List<PurchaseHistoryRecord> list) {
    }
}
