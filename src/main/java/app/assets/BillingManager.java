/*
 * Sets up a billing client for an activity and acknowledges purchases that the client reports. The
 * constructor builds a purchase listener, creates the client and starts its connection with a
 * BillingSetupListener, which then reads the public `billingClient` and `skus` fields. For each
 * reported purchase whose state is not 4, an unacknowledged one is acknowledged through the
 * client. Every outcome of that, including local failures, goes to `logListener`. A toast and a
 * PurchaseUpdateTask then follow for each such purchase.
 */
package app.assets;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseCall;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AcknowledgePurchaseTimeout;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingHelper;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingResults;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import app.listeners.BannerPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.json.JSONObject;

public abstract class BillingManager{
    /**
     * Assigned in the constructor after the purchase listener exists; that listener and
     * BillingSetupListener both read it through this field.
     */
    public BillingClient billingClient;
    public Activity activity;
    /**
     * Receives every acknowledge outcome, both the client's response and the results built locally
     * below, and prints the debug message and code to standard output.
     */
    public AcknowledgePurchaseResponseListener logListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            System.out.println(billingResult.debugMessage + " " + billingResult.responseCode);
        }
    };
    /**
     * Product ids; BillingSetupListener appends to this list and queries a copy of it.
     */
    public List<String> skus;

    public BillingManager(Activity activity){
        this.activity = activity;
        skus = new ArrayList<>();
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

                // Only response code 0 with a non-null list is processed; any other result is
                // dropped silently.
                if (billingResult.responseCode == 0 && list != null) {
                    for (Purchase purchase : list) {
                        // A purchaseState of 4 gives i = 2 and the purchase is skipped entirely;
                        // any other value, or a missing field (default 1), gives 1.
                        int i = purchase.json.optInt("purchaseState", 1) != 4 ? 1 : 2;
                        if (i == 1) {
                            // A missing "acknowledged" field defaults to true, so only purchases
                            // that explicitly say false are acknowledged.
                            if (!purchase.json.optBoolean("acknowledged", true)) {
                                JSONObject jo = purchase.json;
                                // Prefers "token" and falls back to "purchaseToken"; when neither
                                // key exists, optString yields an empty string rather than null,
                                // and that case is reported below as invalidPurchaseToken.
                                String purchaseToken = jo.optString("token", jo.optString("purchaseToken"));
                                if (purchaseToken == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                                AcknowledgePurchaseParams acknowledgePurchaseParams = new AcknowledgePurchaseParams();
                                acknowledgePurchaseParams.purchaseToken = purchaseToken;
                                // Read when the callback runs, so it sees the client assigned
                                // later in the constructor.
                                BillingClient billingClient = BillingManager.this.billingClient;
                                AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = BillingManager.this.logListener;
                                BillingResult acknowledgeResult;
                                // Each failure branch reports to the listener synchronously
                                // instead of throwing.
                                if (!((BillingClientImpl) billingClient).isReady()) {
                                    acknowledgeResult = BillingResults.serviceDisconnected;
                                    acknowledgePurchaseResponseListener.onAcknowledgePurchaseResponse(acknowledgeResult);
                                }else {
                                    if (TextUtils.isEmpty(purchaseToken)) {
                                        BillingHelper.logWarn("BillingClient", "Please provide a valid purchase token.");
                                        acknowledgeResult = BillingResults.invalidPurchaseToken;
                                        acknowledgePurchaseResponseListener.onAcknowledgePurchaseResponse(acknowledgeResult);
                                    } else if (!((BillingClientImpl) billingClient).acknowledgeSupported) {
                                        acknowledgeResult = BillingResults.acknowledgeNotSupported;
                                        acknowledgePurchaseResponseListener.onAcknowledgePurchaseResponse(acknowledgeResult);
                                    } else {
                                        // Acknowledgment runs asynchronously with a 30000 ms
                                        // timeout; the timeout handler is built with the same
                                        // listener.
                                        Future future = ((BillingClientImpl) billingClient).submit(new AcknowledgePurchaseCall((BillingClientImpl) billingClient, acknowledgePurchaseParams, acknowledgePurchaseResponseListener), 30000L, new AcknowledgePurchaseTimeout(acknowledgePurchaseResponseListener));
                                        // A null future means the call was never submitted, so the
                                        // client's notSubmittedResult is reported in its place.
                                        if (future == null) {
                                            BillingResult notSubmittedResult = ((BillingClientImpl) billingClient).notSubmittedResult();
                                            acknowledgePurchaseResponseListener.onAcknowledgePurchaseResponse(notSubmittedResult);
                                        }
                                    }
                                }
                            }
                            // Reached for every purchase not in state 4, whether or not it needed
                            // acknowledging; the cast means the concrete subclass must be a
                            // BannerPresenter, otherwise a ClassCastException is thrown here.
                            BannerPresenter banner = (BannerPresenter) BillingManager.this;
                            Toast.makeText(banner.banner, "Restart app to update purchase", Toast.LENGTH_LONG).show();
                            banner.banner.new PurchaseUpdateTask().execute();
                        }
                    }
                }
            }

        };
        // A null activity throws before the client is created, so no connection is ever started.
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = new BillingClientImpl(null, activity, purchasesUpdatedListener);
        // Connection errors are printed, not rethrown, so construction still completes with
        // billingClient set.
        try {
            ((BillingClientImpl) billingClient).startConnection(new BillingSetupListener(this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
