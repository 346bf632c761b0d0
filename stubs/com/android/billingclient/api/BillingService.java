// Stand-in for the Play Store billing service, written for this project's callers.
package com.android.billingclient.api;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The service the client talks to. It sells one subscription, "premium_product" of type "subs",
 * and the user owns nothing: purchases and history are empty, and its buy screen ends with
 * USER_CANCELED.
 */
final class BillingService {
    static final String SKU = "premium_product";
    static final String SKU_TYPE = "subs";

    private BillingService() {
    }

    static boolean sells(String sku, String skuType) {
        return SKU.equals(sku) && SKU_TYPE.equals(skuType);
    }

    static List<SkuDetails> skuDetails(Context context, String skuType, List<SkuParam> skus) throws JSONException {
        List<SkuDetails> details = new ArrayList<>();
        for (SkuParam sku : skus) {
            if (sells(sku.sku, skuType)) {
                // Unlike the details the Play Store returns, this JSON has no price, title or
                // description.
                details.add(new SkuDetails("{\"productId\":\"" + SKU + "\",\"type\":\"" + SKU_TYPE
                        + "\",\"packageName\":\"" + context.getPackageName()
                        + "\",\"skuDetailsToken\":\"stand-in-" + SKU + "\"}"));
            }
        }
        return details;
    }

    /** A buy intent bundle: RESPONSE_CODE, and BUY_INTENT (the buy screen) when the SKU is sold. */
    static Bundle buyIntent(Context context, SkuDetails sku, String skuType) {
        Bundle bundle = new Bundle();
        if (!sells(sku.getSku(), skuType)) {
            bundle.putInt("RESPONSE_CODE", 4);
            bundle.putString("DEBUG_MESSAGE", "Item is unavailable for purchase.");
            return bundle;
        }
        // The buy screen: the user leaves it without buying, so it sends the purchases update
        // USER_CANCELED.
        Intent canceled = new Intent(BroadcastManager.ACTION)
                .setPackage(context.getPackageName())
                .putExtra("RESPONSE_CODE", 1)
                .putExtra("DEBUG_MESSAGE", "User canceled.");
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getBroadcast(context, 0, canceled,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    static List<Purchase> purchases(String skuType) {
        return new ArrayList<>();
    }

    static List<PurchaseHistoryRecord> purchaseHistory(String skuType) {
        return new ArrayList<>();
    }

    static BillingResult acknowledge(String purchaseToken) {
        return BillingResults.result(8, "The user does not own this purchase.");
    }
}
