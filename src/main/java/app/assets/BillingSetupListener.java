/*
 * Reacts to the billing connection that BillingManager starts. On success it requests subscription
 * purchase history and then queries subscription SKU details for the manager's product list, with
 * a BillingFlowLauncher as the receiver. Outcomes that are never submitted are passed to that same
 * launcher with a null list. Code 3 shows a toast and closes the banner activity, and a disconnect
 * is ignored.
 */
package app.assets;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingHelper;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingResults;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.SkuDetailsQuery;
import com.android.billingclient.api.SkuDetailsTimeout;
import com.android.billingclient.api.SkuParam;

import app.listeners.BannerPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class BillingSetupListener implements BillingClientStateListener {
    /**
     * Source of the client and SKU list; cast to BannerPresenter when setup returns code 3.
     */
    public final BillingManager billing;

    public BillingSetupListener(BillingManager billing) {
        this.billing = billing;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.responseCode;
        if (responseCode == 0) {
            // The history result is read into a local and then discarded.
            billing.billingClient.queryPurchaseHistoryAsync("subs", new PurchaseHistoryResponseListener() {
                @Override
                public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                    int responseCode = billingResult.responseCode;
                }

            });
            // Appended on each successful setup, so repeated setups leave duplicates in skus; only
            // the copy below is sent in the query.
            billing.skus.add("premium_product");
            List<String> skuList = new ArrayList<>(billing.skus);
            BillingClient billingClient = billing.billingClient;
            BillingFlowLauncher flowListener = new BillingFlowLauncher(this);
            BillingResult skuDetailsResult;
            if (!((BillingClientImpl) billingClient).isReady()) {
                skuDetailsResult = BillingResults.serviceDisconnected;
            }else  {
                if (TextUtils.isEmpty("subs")) {
                    BillingHelper.logWarn("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    skuDetailsResult = BillingResults.emptySkuType;
                }else {
                    ArrayList<SkuParam> skuDetailsParamsList = new ArrayList<>();
                    // An empty SKU throws IllegalArgumentException before anything is submitted.
                    for(String s : skuList) {
                        if (TextUtils.isEmpty(s)) {
                            throw new IllegalArgumentException("SKU must be set.");
                        }
                        skuDetailsParamsList.add(new SkuParam(s));
                    }
                    // On successful submission the query itself answers flowListener, so the
                    // return skips the fallback call below.
                    Future future = ((BillingClientImpl) billingClient).submit(new SkuDetailsQuery((BillingClientImpl) billingClient, "subs", skuDetailsParamsList, flowListener), 30000L, new SkuDetailsTimeout(flowListener));
                    if (future != null) {
                        return;
                    }
                    skuDetailsResult = ((BillingClientImpl) billingClient).notSubmittedResult();
                }
            }
            // The disconnected, empty-type and not-submitted paths all end here and report with a
            // null list.
            flowListener.onSkuDetailsResponse(skuDetailsResult, null);
        } else if (responseCode == 3){
            BannerPresenter banner = (BannerPresenter) billing;
            Toast.makeText(banner.banner, "Update Google play services to buy premium", Toast.LENGTH_LONG).show();
            banner.banner.finish();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {

    }
}
