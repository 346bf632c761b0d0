package app.assets;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import d.b.a.a.c_2;
import d.b.a.a.d_2;
import d.b.a.a.f_2;
import d.b.a.a.g_2;
import d.b.a.a.h0;
import d.b.a.a.i0;
import d.b.a.a.j;
import d.b.a.a.s;
import d.f.b.b.g.k.a_2;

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
 * client. Every failure is passed to clientImpl.d_4.b.a.c with a result from s, then the method
 * returns.
 */
public final class BillingFlowLauncher implements d.b.a.a.SkuDetailsResponseListener {
    @NonNull
    public final BillingSetupListener helper;

    public BillingFlowLauncher(@NonNull BillingSetupListener billingHelper) {
        this.helper = billingHelper;
    }

    /** The SKU details query's answer: launches the billing flow for it. */
    @Override
    public final void a(g_2 billingResult, List<SkuDetails> skuDetailsList) {
        launchBillingFlow(billingResult, skuDetailsList);
    }

    /**
     * Only list.get(0) is used. An empty list throws IndexOutOfBoundsException there, and a null
     * first element throws IllegalArgumentException below.
     */
    public final void launchBillingFlow(g_2 billingResult, List list) {
        BillingSetupListener holder = this.helper;
        ArrayList skuDetailsList = new ArrayList();
        skuDetailsList.add((SkuDetails) list.get(0));
        if (!skuDetailsList.isEmpty()) {
            int size = skuDetailsList.size();
            for (int i = 0; i < size; i++) {
                if (((SkuDetails) skuDetailsList.get(i)) == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }
            if (skuDetailsList.size() > 1) {
                SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(0);
                String type = skuDetails.b();
                int size2 = skuDetailsList.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    if (!type.equals(((SkuDetails) skuDetailsList.get(i2)).b())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String packageName = skuDetails.c();
                int size3 = skuDetailsList.size();
                for (int i3 = 0; i3 < size3; i3++) {
                    if (!packageName.equals(((SkuDetails) skuDetailsList.get(i3)).c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
            f_2 params = new f_2();
            // With the other fields cleared below, this flag alone decides hasExtraParams. A
            // non-empty c() on the first SKU therefore requires clientImpl.l, otherwise s.g is
            // reported.
            params.a = !((SkuDetails) skuDetailsList.get(0)).c().isEmpty();
            params.b = null;
            params.e = null;
            params.c = null;
            params.d = null;
            params.f = 0;
            params.g = skuDetailsList;
            params.h = false;
            c_2 billingClient = holder.billing.billingClient;
            Activity activity = holder.billing.activity;
            d_2 clientImpl = (d_2) billingClient;
            // When clientImpl.c() is false, s.m is reported and nothing is launched.
            if (!clientImpl.c()) {
                g_2 result = s.m;
                clientImpl.d_4.b.a.c(result, null);
                return;
            }
            ArrayList skus = new ArrayList();
            skus.addAll(params.g);
            SkuDetails firstSku = (SkuDetails) skus.get(0);
            String skuType = firstSku.b();
            // A "subs" SKU requires clientImpl.i, otherwise s.o is reported.
            if (skuType.equals("subs") && !clientImpl.i) {
                a_2.b("BillingClient", "Current client doesn't support subscriptions.");
                g_2 result = s.o;
                clientImpl.d_4.b.a.c(result, null);
                return;
            }
            String oldSku = params.c;
            if (oldSku != null && !clientImpl.j) {
                a_2.b("BillingClient", "Current client doesn't support subscriptions update.");
                g_2 result = s.p;
                clientImpl.d_4.b.a.c(result, null);
                return;
            }
            boolean hasExtraParams = true;
            if (!params.h && params.b == null && params.e == null && params.f == 0 && !params.a) {
                hasExtraParams = false;
            }
            if (!hasExtraParams || clientImpl.l) {
                // More than one SKU requires clientImpl.o, otherwise s.q is reported.
                if (skus.size() <= 1 || clientImpl.o) {
                    // Joins the SKUs with ", " for the log lines below; two SKUs give "A, B".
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
                    a_2.a("BillingClient", d.b.b.a.a_2.h(new StringBuilder(skuList.length() + 41 + skuType.length()), "Constructing buy intent for ", skuList, ", item type: ", skuType));
                    Callable callable;
                    if (clientImpl.l) {
                        // 9 when m is set, else 7 when params.h, else 6. It is raised to 15
                        // further down when p is set and a package name was put.
                        int apiVersion = clientImpl.m ? 9 : params.h ? 7 : 6;
                        boolean pendingPurchases = clientImpl.q;
                        String libraryVersion = clientImpl.b;
                        Bundle bundle = new Bundle();
                        bundle.putString("playBillingLibraryVersion", libraryVersion);
                        int prorationMode = params.f;
                        if (prorationMode != 0) {
                            bundle.putInt("prorationMode", prorationMode);
                        }
                        if (!TextUtils.isEmpty(params.b)) {
                            bundle.putString("accountId", params.b);
                        }
                        if (!TextUtils.isEmpty(params.e)) {
                            bundle.putString("obfuscatedProfileId", params.e);
                        }
                        if (params.h) {
                            bundle.putBoolean("vr", true);
                        }
                        if (!TextUtils.isEmpty(params.c)) {
                            bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(params.c)));
                        }
                        if (!TextUtils.isEmpty(params.d)) {
                            bundle.putString("oldSkuPurchaseToken", params.d);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("oldSkuPurchaseId", null);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("paymentsSessionData", null);
                        }
                        // Checked before the possible raise to 15, so this flag depends only on
                        // the 9 chosen above.
                        if (pendingPurchases && apiVersion == 9) {
                            bundle.putBoolean("enablePendingPurchases", true);
                        }
                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                        ArrayList<String> offerIdTokens = new ArrayList<>();
                        ArrayList<String> offerIds = new ArrayList<>();
                        ArrayList<Integer> offerTypes = new ArrayList<>();
                        int size4 = skus.size();
                        boolean hasOfferIdToken = false;
                        boolean hasOfferId = false;
                        int hasOfferType = 0;
                        // The three offer lists get one entry per SKU, even when empty, so their
                        // indices match skus. skuDetailsTokens, by contrast, skips empty tokens.
                        for (int i = 0; i < size4; i++) {
                            SkuDetails details = (SkuDetails) skus.get(i);
                            if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                            }
                            String offerIdToken = "";
                            try {
                                offerIdToken = new JSONObject(details.a).optString("offer_id_token");
                            } catch (JSONException e) {
                                // the token stays empty when the original JSON can't be parsed
                            }
                            String offerId = details.b.optString("offer_id");
                            int optInt = details.b.optInt("offer_type");
                            offerIdTokens.add(offerIdToken);
                            hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                            offerIds.add(offerId);
                            hasOfferId |= !TextUtils.isEmpty(offerId);
                            offerTypes.add(Integer.valueOf(optInt));
                            hasOfferType |= optInt != 0 ? 1 : 0;
                        }
                        if (!skuDetailsTokens.isEmpty()) {
                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                        }
                        // Offer id tokens require clientImpl.o; without it s.h is reported before
                        // anything is submitted.
                        if (hasOfferIdToken) {
                            if (!clientImpl.o) {
                                g_2 result = s.h;
                                clientImpl.d_4.b.a.c(result, null);
                                return;
                            }
                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                        }
                        if (hasOfferId) {
                            bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                        }
                        // Any nonzero offer_type sets the flag, so the whole type list is sent
                        // when at least one SKU has a type.
                        if (hasOfferType != 0) {
                            bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                        }
                        boolean hasSkuPackageName = false;
                        if (!TextUtils.isEmpty(firstSku.c())) {
                            bundle.putString("skuPackageName", firstSku.c());
                            hasSkuPackageName = true;
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("accountName", null);
                        }
                        // Holds a() of every SKU after the first; the first SKU goes to h0 on its
                        // own.
                        if (skus.size() > 1) {
                            ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                            for (int i = 1; i < skus.size(); i++) {
                                additionalSkus.add(((SkuDetails) skus.get(i)).a());
                            }
                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                        }
                        // The proxy package comes from the launching activity's intent. An
                        // uninstalled package records "package not found" instead of failing the
                        // launch.
                        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                            String stringExtra = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                            bundle.putString("proxyPackage", stringExtra);
                            try {
                                bundle.putString("proxyPackageVersion", clientImpl.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                            } catch (PackageManager.NameNotFoundException unused) {
                                bundle.putString("proxyPackageVersion", "package not found");
                            }
                        }
                        // Must follow the skuPackageName step, because it reads hasSkuPackageName.
                        if (clientImpl.p && hasSkuPackageName) {
                            apiVersion = 15;
                        }
                        callable = new h0(clientImpl, apiVersion, firstSku, skuType, params, bundle);
                    } else {
                        // Without clientImpl.l, j is used unless params.c is set, in which case i0
                        // is used.
                        String replacedSku = params.c;
                        callable = replacedSku == null ? new j(clientImpl, firstSku, skuType) : new i0(clientImpl, params, firstSku);
                    }
                    // 5000 ms is used both for submission and for the wait. A timeout or
                    // cancellation reports s.n; any other exception reports s.m.
                    Future future = clientImpl.f(callable, 5000L, null);
                    try {
                        Bundle buyBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                        int responseCode = a_2.d(buyBundle, "BillingClient");
                        String debugMessage = a_2.e(buyBundle, "BillingClient");
                        // A nonzero response code is forwarded as a new g_2 carrying the code and
                        // the bundle's debug message.
                        if (responseCode != 0) {
                            a_2.b("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                            g_2 errorResult = new g_2();
                            errorResult.a = responseCode;
                            errorResult.b = debugMessage;
                            clientImpl.d_4.b.a.c(errorResult, null);
                            return;
                        }
                        // The BUY_INTENT PendingIntent is handed to ProxyBillingActivity, which is
                        // started from the holder's activity.
                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                        intent.putExtra("BUY_INTENT", (PendingIntent) buyBundle.getParcelable("BUY_INTENT"));
                        activity.startActivity(intent);
                    } catch (TimeoutException | CancellationException e) {
                        a_2.b("BillingClient", "Time out while launching billing flow: ; for sku: " + skuList + "; try to reconnect");
                        g_2 result = s.n;
                        clientImpl.d_4.b.a.c(result, null);
                        return;
                    } catch (Exception e) {
                        a_2.b("BillingClient", "Exception while launching billing flow: ; for sku: " + skuList + "; try to reconnect");
                        g_2 result = s.m;
                        clientImpl.d_4.b.a.c(result, null);
                        return;
                    }
                    g_2 okResult = s.l;
                    return;
                }
                a_2.b("BillingClient", "Current client doesn't support multi-item purchases.");
                g_2 result = s.q;
                clientImpl.d_4.b.a.c(result, null);
                return;
            }
            a_2.b("BillingClient", "Current client doesn't support extra params for buy intent.");
            g_2 result = s.g;
            clientImpl.d_4.b.a.c(result, null);
            return;
        }
        throw new IllegalArgumentException("SkuDetails must be provided.");
    }
}
