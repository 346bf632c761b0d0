package app.assets;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;

import d.b.a.a.d0;
import d.b.a.a.e0;
import d.b.a.a.i;
import d.b.a.a.s;
import app.listeners.BannerPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * The purchase callback casts this to BannerPresenter, so every subclass must be one.
 */
public abstract class BillingManager{
    public d.b.a.a.c_2 billingClient;
    public Activity activity;
    public d.b.a.a.b_2 logListener = new d.b.a.a.b_2() {
        @Override
        public void a(d.b.a.a.g_2 billingResult) {
            System.out.println(billingResult.b + " " + billingResult.a);
        }
    };
    public List<String> skus;

    public BillingManager(Activity activity){
        this.activity = activity;
        skus = new ArrayList<>();
        i purchasesUpdatedListener = new i() {
            @Override
            public void c(d.b.a.a.g_2 billingResult, List<Purchase> list) {

                if (billingResult.a == 0 && list != null) {
                    for (Purchase purchase : list) {
                        // Any purchaseState other than 4 is handled here. A missing state defaults
                        // to 1 and is handled too.
                        int i = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
                        if (i == 1) {
                            // A missing "acknowledged" defaults to true, so only purchases
                            // explicitly marked false are acknowledged.
                            if (!purchase.c.optBoolean("acknowledged", true)) {
                                JSONObject jo = purchase.c;
                                // "token" is preferred over "purchaseToken". When both are absent,
                                // optString gives an empty string, which the isEmpty branch below
                                // reports.
                                String purchaseToken = jo.optString("token", jo.optString("purchaseToken"));
                                if (purchaseToken == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                                d.b.a.a.a_2 acknowledgePurchaseParams = new d.b.a.a.a_2();
                                acknowledgePurchaseParams.a = purchaseToken;
                                d.b.a.a.c_2 billingClient = BillingManager.this.billingClient;
                                d.b.a.a.b_2 acknowledgePurchaseResponseListener = BillingManager.this.logListener;
                                d.b.a.a.g_2 billingResulte;
                                // Every outcome, failures included, goes to logListener, so the
                                // result is only printed.
                                if (!((d.b.a.a.d_2) billingClient).c()) {
                                    billingResulte = s.m;
                                    acknowledgePurchaseResponseListener.a(billingResulte);
                                }else {
                                    if (TextUtils.isEmpty(purchaseToken)) {
                                        d.f.b.b.g.k.a_2.b("BillingClient", "Please provide a valid purchase token.");
                                        billingResulte = s.j;
                                        acknowledgePurchaseResponseListener.a(billingResulte);
                                    } else if (!((d.b.a.a.d_2) billingClient).m) {
                                        billingResulte = s.b;
                                        acknowledgePurchaseResponseListener.a(billingResulte);
                                    } else {
                                        Future future = ((d.b.a.a.d_2) billingClient).f(new d0((d.b.a.a.d_2) billingClient, acknowledgePurchaseParams, acknowledgePurchaseResponseListener), 30000L, new e0(acknowledgePurchaseResponseListener));
                                        if (future == null) {
                                            d.b.a.a.g_2 billingResult2 = ((d.b.a.a.d_2) billingClient).d();
                                            acknowledgePurchaseResponseListener.a(billingResult2);
                                        }
                                    }
                                }
                            }
                            // The notice and refresh run for every handled purchase, whether or
                            // not it needed acknowledging or the acknowledgement worked.
                            BannerPresenter banner = (BannerPresenter) BillingManager.this;
                            Toast.makeText(banner.banner, "Restart app to update purchase", Toast.LENGTH_LONG).show();
                            banner.banner.new PurchaseUpdateTask().execute();
                        }
                    }
                }
            }

        };
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // The client is built only after the null check above, so a null activity throws before
        // any client exists.
        billingClient = new d.b.a.a.d_2(null, activity, purchasesUpdatedListener);
        try {
            ((d.b.a.a.d_2) billingClient).b(new BillingSetupListener(this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
