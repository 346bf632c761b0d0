// Stand-in for Play Billing's SkuDetails, written for this project's callers.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** The details of a SKU as the service describes it in JSON. */
public class SkuDetails {
    /** The original JSON. */
    public final String originalJson;
    public final JSONObject json;

    public SkuDetails(String json) throws JSONException {
        this.originalJson = json;
        this.json = new JSONObject(json);
    }

    /** The SKU. */
    public String getSku() {
        return json.optString("productId");
    }

    /** The SKU type ("subs" or "inapp"). */
    public String getType() {
        return json.optString("type");
    }

    /** The package the SKU belongs to. */
    public String getPackageName() {
        return json.optString("packageName");
    }
}
