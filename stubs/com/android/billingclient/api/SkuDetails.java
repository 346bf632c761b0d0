// Stand-in for Play Billing's SkuDetails, written for this project's callers.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** The details of a SKU as the service describes it in JSON. */
public class SkuDetails {
    /** The original JSON. */
    public final String a;
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.a = json;
        this.b = new JSONObject(json);
    }

    /** The SKU. */
    public String a() {
        return b.optString("productId");
    }

    /** The SKU type ("subs" or "inapp"). */
    public String b() {
        return b.optString("type");
    }

    /** The package the SKU belongs to. */
    public String c() {
        return b.optString("packageName");
    }
}
