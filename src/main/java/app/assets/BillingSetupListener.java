package app.assets;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.billingclient.api.PurchaseHistoryRecord;

import d.b.a.a.h;
import d.b.a.a.m;
import d.b.a.a.s;
import d.b.a.a.u;
import d.b.a.a.x;
import app.listeners.BannerPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Passed to the client's setup call; it keeps the manager so it can query SKUs and reach the
 * banner.
 */
public class BillingSetupListener implements d.b.a.a.e_2 {
    public final BillingManager billing;

    public BillingSetupListener(BillingManager billing) {
        this.billing = billing;
    }

    @Override
    public void b(d.b.a.a.g_2 billingResult) {
        int responseCode = billingResult.a;
        if (responseCode == 0) {
            billing.billingClient.a("subs", new h() {
                @Override
                public void a(d.b.a.a.g_2 billingResult, List<PurchaseHistoryRecord> list) {
                    int responseCode = billingResult.a;
                }

            });
            // The SKU is added on every call with code 0, so repeated setups leave duplicates in
            // skus.
            billing.skus.add("premium_product");
            List<String> skuList = new ArrayList<>(billing.skus);
            d.b.a.a.c_2 billingClient = billing.billingClient;
            BillingFlowLauncher flowListener = new BillingFlowLauncher(this);
            d.b.a.a.g_2 billingResult1;
            if (!((d.b.a.a.d_2) billingClient).c()) {
                billingResult1 = s.m;
            }else  {
                if (TextUtils.isEmpty("subs")) {
                    d.f.b.b.g.k.a_2.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    billingResult1 = s.f;
                }else {
                    ArrayList<u> skuDetailsParamsList = new ArrayList<>();
                    for(String s : skuList) {
                        // An empty SKU throws instead of producing a result for flowListener.
                        if (TextUtils.isEmpty(s)) {
                            throw new IllegalArgumentException("SKU must be set.");
                        }
                        skuDetailsParamsList.add(new u(s));
                    }
                    Future future = ((d.b.a.a.d_2) billingClient).f(new m((d.b.a.a.d_2) billingClient, "subs", skuDetailsParamsList, flowListener), 30000L, new x(flowListener));
                    // A non-null future means flowListener is called later by the client.
                    // Otherwise the fallback result goes to it at once with a null list.
                    if (future != null) {
                        return;
                    }
                    billingResult1 = ((d.b.a.a.d_2) billingClient).d();
                }
            }
            flowListener.a(billingResult1, null);
        } else if (responseCode == 3){
            BannerPresenter banner = (BannerPresenter) billing;
            Toast.makeText(banner.banner, "Update Google play services to buy premium", Toast.LENGTH_LONG).show();
            banner.banner.finish();
        }
    }

    @Override
    public void a() {

    }
}
