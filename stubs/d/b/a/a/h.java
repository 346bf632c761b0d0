// Stand-in for Play Billing's PurchaseHistoryResponseListener (compiled name h), written for this project's callers.
package d.b.a.a;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

public interface h {

    void a(g_2 billingResult, List<PurchaseHistoryRecord> records);
}
