/*
 * Answers a SKU details query by requesting a buy intent for the returned SkuDetails and opening
 * ProxyBillingActivity with the PendingIntent it yields. onSkuDetailsResponse hands the list to
 * launchBillingFlow, which reads the billing client and activity from helper.billing, so both must
 * be set before the query answers. Feature flags on the client are checked in a fixed order:
 * ready, subscriptions, subscription update, extra params, multi-item, then offer id tokens. When
 * extra params are supported, a Bundle is filled from the parameters and each SKU's JSON and sent
 * through ExtraParamsBuyIntentCall; otherwise a simpler call object is used. The result bundle is
 * then awaited for up to five seconds.
 */
package app.assets;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingHelper;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingResults;
import com.android.billingclient.api.BuyIntentCall;
import com.android.billingclient.api.ExtraParamsBuyIntentCall;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.SubscriptionUpdateBuyIntentCall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds purchase parameters from the first SkuDetails and starts the billing flow on the holder's
 * client. Every failure is passed to clientImpl.broadcastManager.receiver.listener with a
 * result from BillingResults, then the method returns.
 */
public final class BillingFlowLauncher implements SkuDetailsResponseListener {
    /**
     * Source of the billing client and activity. Both are read on every launch through its billing
     * field, not captured when this launcher is built.
     */
    @NonNull
    public final BillingSetupListener helper;

    public BillingFlowLauncher(@NonNull BillingSetupListener billingHelper) {
        this.helper = billingHelper;
    }

    /** The SKU details query's answer: launches the billing flow for it. */
    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        launchBillingFlow(billingResult, skuDetailsList);
    }

    /**
     * Elements are cast to SkuDetails, so a list holding any other type fails with
     * ClassCastException. Only the first element is copied into the working list, so further SKUs
     * in a response are not purchased.
     */
    public final void launchBillingFlow(BillingResult billingResult, List list) {
        ArrayList skuDetailsList = new ArrayList();
        skuDetailsList.add((SkuDetails) list.get(0));
        if (!skuDetailsList.isEmpty()) {
            int size = skuDetailsList.size();
            // A null SKU is rejected here with IllegalArgumentException instead of failing later
            // with a NullPointerException on getType or getPackageName.
            for (int i = 0; i < size; i++) {
                if (((SkuDetails) skuDetailsList.get(i)) == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }
            // Mixed types or package names are rejected because the whole flow is built from the
            // first SKU's type and package name.
            if (skuDetailsList.size() > 1) {
                SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(0);
                String type = skuDetails.getType();
                int size2 = skuDetailsList.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    if (!type.equals(((SkuDetails) skuDetailsList.get(i2)).getType())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String packageName = skuDetails.getPackageName();
                int size3 = skuDetailsList.size();
                for (int i3 = 0; i3 < size3; i3++) {
                    if (!packageName.equals(((SkuDetails) skuDetailsList.get(i3)).getPackageName())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
            BillingFlowParams params = new BillingFlowParams();
            // With the other fields cleared below, this flag alone decides hasExtraParams. A
            // non-empty package name on the first SKU therefore requires clientImpl.extraParamsSupported,
            // otherwise BillingResults.extraParamsNotSupported is reported.
            params.skuPackageNameSet = !((SkuDetails) skuDetailsList.get(0)).getPackageName().isEmpty();
            // Account, profile, replacement SKU, proration mode and VR flow are all cleared, so
            // the request is a plain new purchase with no SKU replacement.
            params.accountId = null;
            params.obfuscatedProfileId = null;
            params.oldSku = null;
            params.oldSkuPurchaseToken = null;
            params.replaceSkusProrationMode = 0;
            params.skuDetailsList = skuDetailsList;
            params.vrPurchaseFlow = false;
            // The cast expects a BillingClientImpl, so any other BillingClient implementation
            // throws ClassCastException. The activity must be non-null because it supplies the
            // intent extras and starts the purchase screen.
            BillingClient billingClient = helper.billing.billingClient;
            Activity activity = helper.billing.activity;
            BillingClientImpl clientImpl = (BillingClientImpl) billingClient;
            // When clientImpl.isReady() is false, BillingResults.serviceDisconnected is reported and
            // nothing is launched.
            if (!clientImpl.isReady()) {
                BillingResult result = BillingResults.serviceDisconnected;
                clientImpl.broadcastManager.receiver.listener.onPurchasesUpdated(result, null);
                return;
            }
            // The loops below read this local copy rather than params.skuDetailsList.
            ArrayList skus = new ArrayList();
            skus.addAll(params.skuDetailsList);
            SkuDetails firstSku = (SkuDetails) skus.get(0);
            String skuType = firstSku.getType();
            // A "subs" SKU requires clientImpl.subscriptionsSupported, otherwise
            // BillingResults.subscriptionsNotSupported is reported.
            if (skuType.equals("subs") && !clientImpl.subscriptionsSupported) {
                BillingHelper.logWarn("BillingClient", "Current client doesn't support subscriptions.");
                BillingResult result = BillingResults.subscriptionsNotSupported;
                clientImpl.broadcastManager.receiver.listener.onPurchasesUpdated(result, null);
                return;
            }
            // Replacing an existing subscription requires clientImpl.subscriptionUpdateSupported,
            // otherwise BillingResults.subscriptionUpdateNotSupported is reported.
            String oldSku = params.oldSku;
            if (oldSku != null && !clientImpl.subscriptionUpdateSupported) {
                BillingHelper.logWarn("BillingClient", "Current client doesn't support subscriptions update.");
                BillingResult result = BillingResults.subscriptionUpdateNotSupported;
                clientImpl.broadcastManager.receiver.listener.onPurchasesUpdated(result, null);
                return;
            }
            // hasExtraParams stays true when any field needs the extended call: VR flow, account
            // or profile id, a proration mode, or a SKU package name. For example, a SKU whose
            // only such field is a package name still gives true.
            boolean hasExtraParams = true;
            if (!params.vrPurchaseFlow && params.accountId == null && params.obfuscatedProfileId == null && params.replaceSkusProrationMode == 0 && !params.skuPackageNameSet) {
                hasExtraParams = false;
            }
            if (!hasExtraParams || clientImpl.extraParamsSupported) {
                // More than one SKU requires clientImpl.multiItemSupported, otherwise
                // BillingResults.multiItemNotSupported is reported.
                if (skus.size() <= 1 || clientImpl.multiItemSupported) {
                    // Text used only in log messages. Each SKU's toString output is joined with ",
                    // ", so two SKUs printing as a and b give "a, b".
                    String skuList = "";
                    for (int i = 0; i < skus.size(); i++) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(skuList);
                        sb.append(skus.get(i));
                        skuList = sb.toString();
                        if (i < skus.size() - 1) {
                            skuList = String.valueOf(skuList).concat(", ");
                        }
                    }
                    BillingHelper.logVerbose("BillingClient", "Constructing buy intent for " + skuList + ", item type: " + skuType);
                    Callable callable;
                    if (clientImpl.extraParamsSupported) {
                        // 9 when acknowledgeSupported is set, else 7 when params.vrPurchaseFlow, else 6.
                        // It is raised to 15 further down when skuPackageNameSupported is set and a package
                        // name was put.
                        int apiVersion = clientImpl.acknowledgeSupported ? 9 : params.vrPurchaseFlow ? 7 : 6;
                        boolean pendingPurchases = clientImpl.pendingPurchasesEnabled;
                        String libraryVersion = clientImpl.libraryVersion;
                        // Each optional key goes into the bundle only when its value is non-zero
                        // or non-empty, so values that are absent leave no key at all.
                        Bundle bundle = new Bundle();
                        bundle.putString("playBillingLibraryVersion", libraryVersion);
                        int prorationMode = params.replaceSkusProrationMode;
                        if (prorationMode != 0) {
                            bundle.putInt("prorationMode", prorationMode);
                        }
                        if (!TextUtils.isEmpty(params.accountId)) {
                            bundle.putString("accountId", params.accountId);
                        }
                        if (!TextUtils.isEmpty(params.obfuscatedProfileId)) {
                            bundle.putString("obfuscatedProfileId", params.obfuscatedProfileId);
                        }
                        if (params.vrPurchaseFlow) {
                            bundle.putBoolean("vr", true);
                        }
                        if (!TextUtils.isEmpty(params.oldSku)) {
                            bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(params.oldSku)));
                        }
                        if (!TextUtils.isEmpty(params.oldSkuPurchaseToken)) {
                            bundle.putString("oldSkuPurchaseToken", params.oldSkuPurchaseToken);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("oldSkuPurchaseId", null);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("paymentsSessionData", null);
                        }
                        // Pending purchases are flagged only when the client enables them and
                        // apiVersion is 9, which happens only when acknowledgeSupported is true.
                        if (pendingPurchases && apiVersion == 9) {
                            bundle.putBoolean("enablePendingPurchases", true);
                        }
                        // Every list except skuDetailsTokens gets exactly one entry per SKU, in
                        // SKU order; skuDetailsTokens skips SKUs whose token is empty. Each flag
                        // records whether any entry is non-empty or non-zero, and a list is put
                        // into the bundle only when its flag is set.
                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                        ArrayList<String> offerIdTokens = new ArrayList<>();
                        ArrayList<String> offerIds = new ArrayList<>();
                        ArrayList<Integer> offerTypes = new ArrayList<>();
                        int size4 = skus.size();
                        boolean hasOfferIdToken = false;
                        boolean hasOfferId = false;
                        int hasOfferType = 0;
                        for (int i = 0; i < size4; i++) {
                            SkuDetails details = (SkuDetails) skus.get(i);
                            // optString returns an empty string for a missing key, so a missing
                            // token is skipped just like an empty one.
                            if (!details.json.optString("skuDetailsToken").isEmpty()) {
                                skuDetailsTokens.add(details.json.optString("skuDetailsToken"));
                            }
                            String offerIdToken = "";
                            try {
                                // This token comes from a fresh parse of originalJson, while
                                // offer_id and offer_type come from details.json.
                                offerIdToken = new JSONObject(details.originalJson).optString("offer_id_token");
                            } catch (JSONException e) {
                                // the token stays empty when the original JSON can't be parsed
                            }
                            String offerId = details.json.optString("offer_id");
                            // optInt yields 0 for a missing offer_type, and the flag below counts
                            // 0 as no offer type.
                            int optInt = details.json.optInt("offer_type");
                            offerIdTokens.add(offerIdToken);
                            hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                            offerIds.add(offerId);
                            hasOfferId |= !TextUtils.isEmpty(offerId);
                            offerTypes.add(optInt);
                            // Example: offer types 0 and 2 on two SKUs set hasOfferType to 1, so
                            // the whole list [0, 2] is sent with the zero kept at its index.
                            hasOfferType |= optInt != 0 ? 1 : 0;
                        }
                        if (!skuDetailsTokens.isEmpty()) {
                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                        }
                        // Offer id tokens require clientImpl.multiItemSupported; without it
                        // BillingResults.offerIdTokenNotSupported is reported before anything is submitted.
                        if (hasOfferIdToken) {
                            if (!clientImpl.multiItemSupported) {
                                BillingResult result = BillingResults.offerIdTokenNotSupported;
                                clientImpl.broadcastManager.receiver.listener.onPurchasesUpdated(result, null);
                                return;
                            }
                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                        }
                        if (hasOfferId) {
                            bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                        }
                        if (hasOfferType != 0) {
                            bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                        }
                        // Only the first SKU's package name is sent; the earlier check made every
                        // SKU share it.
                        boolean hasSkuPackageName = false;
                        if (!TextUtils.isEmpty(firstSku.getPackageName())) {
                            bundle.putString("skuPackageName", firstSku.getPackageName());
                            hasSkuPackageName = true;
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("accountName", null);
                        }
                        // Holds the SKU of every SKU after the first; the first SKU goes to
                        // ExtraParamsBuyIntentCall on its own.
                        if (skus.size() > 1) {
                            ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                            for (int i = 1; i < skus.size(); i++) {
                                additionalSkus.add(((SkuDetails) skus.get(i)).getSku());
                            }
                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                        }
                        // When the activity was started with a PROXY_PACKAGE extra, that package
                        // name and its installed versionName are passed on. A package that is not
                        // installed is sent as the text "package not found" and does not stop the
                        // launch.
                        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                            String stringExtra = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                            bundle.putString("proxyPackage", stringExtra);
                            try {
                                bundle.putString("proxyPackageVersion", clientImpl.context.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                            } catch (PackageManager.NameNotFoundException unused) {
                                bundle.putString("proxyPackageVersion", "package not found");
                            }
                        }
                        if (clientImpl.skuPackageNameSupported && hasSkuPackageName) {
                            apiVersion = 15;
                        }
                        callable = new ExtraParamsBuyIntentCall(clientImpl, apiVersion, firstSku, skuType, params, bundle);
                    } else {
                        // Without clientImpl.extraParamsSupported, BuyIntentCall is used unless
                        // params.oldSku is set, in which case SubscriptionUpdateBuyIntentCall is used.
                        String replacedSku = params.oldSku;
                        // No bundle is built on this path, so offer ids, skuDetailsTokens, the
                        // proxy package and the library version are not sent.
                        callable = replacedSku == null ? new BuyIntentCall(clientImpl, firstSku, skuType) : new SubscriptionUpdateBuyIntentCall(clientImpl, params, firstSku);
                    }
                    // 5000 ms is used both for submission and for the wait. A timeout or
                    // cancellation reports BillingResults.serviceTimeout; any other exception reports
                    // BillingResults.serviceDisconnected.
                    Future future = clientImpl.submit(callable, 5000L, null);
                    try {
                        // future.get blocks the calling thread until the buy bundle arrives or
                        // 5000 ms pass.
                        Bundle buyBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                        // Code and debug message are read from the returned bundle. Only a code of
                        // 0 lets the flow go on to launch the purchase screen.
                        int responseCode = BillingHelper.getResponseCodeFromBundle(buyBundle, "BillingClient");
                        String debugMessage = BillingHelper.getDebugMessageFromBundle(buyBundle, "BillingClient");
                        // A nonzero response code is forwarded as a new BillingResult carrying the code
                        // and the bundle's debug message.
                        if (responseCode != 0) {
                            BillingHelper.logWarn("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                            BillingResult errorResult = new BillingResult();
                            errorResult.responseCode = responseCode;
                            errorResult.debugMessage = debugMessage;
                            clientImpl.broadcastManager.receiver.listener.onPurchasesUpdated(errorResult, null);
                            return;
                        }
                        // The PendingIntent is wrapped in an Intent for ProxyBillingActivity and
                        // started from helper.billing's activity. The method returns right after
                        // starting it and does not wait for the purchase outcome.
                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                        intent.putExtra("BUY_INTENT", (PendingIntent) buyBundle.getParcelable("BUY_INTENT"));
                        activity.startActivity(intent);
                    } catch (TimeoutException | CancellationException e) {
                        BillingHelper.logWarn("BillingClient", "Time out while launching billing flow: ; for sku: " + skuList + "; try to reconnect");
                        BillingResult result = BillingResults.serviceTimeout;
                        clientImpl.broadcastManager.receiver.listener.onPurchasesUpdated(result, null);
                        return;
                    } catch (Exception e) {
                        BillingHelper.logWarn("BillingClient", "Exception while launching billing flow: ; for sku: " + skuList + "; try to reconnect");
                        BillingResult result = BillingResults.serviceDisconnected;
                        clientImpl.broadcastManager.receiver.listener.onPurchasesUpdated(result, null);
                        return;
                    }
                    BillingResult okResult = BillingResults.ok;
                    return;
                }
                BillingHelper.logWarn("BillingClient", "Current client doesn't support multi-item purchases.");
                BillingResult result = BillingResults.multiItemNotSupported;
                clientImpl.broadcastManager.receiver.listener.onPurchasesUpdated(result, null);
                return;
            }
            // Reached only when hasExtraParams is true and the client lacks extraParamsSupported.
            BillingHelper.logWarn("BillingClient", "Current client doesn't support extra params for buy intent.");
            BillingResult result = BillingResults.extraParamsNotSupported;
            clientImpl.broadcastManager.receiver.listener.onPurchasesUpdated(result, null);
            return;
        }
        throw new IllegalArgumentException("SkuDetails must be provided.");
    }
}
