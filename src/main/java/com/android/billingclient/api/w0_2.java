/*
 * Validates a product JSON object: construction throws JSONException when productId is missing,
 * reads the other fields optionally, and hands pricingPhase, when present, to o_2.b_2.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class w0_2 {
    public w0_2(JSONObject jSONObject) throws JSONException {
        jSONObject.getString("productId");
        jSONObject.optString("title");
        jSONObject.optString("name");
        jSONObject.optString("description");
        jSONObject.optString("basePlanId");
        JSONObject optJSONObject = jSONObject.optJSONObject("pricingPhase");
        if (optJSONObject != null) {
            new o_2.b_2(optJSONObject);
        }
    }
}
