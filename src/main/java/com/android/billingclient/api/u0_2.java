package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class u0_2 {
    public u0_2(JSONObject jSONObject) throws JSONException {
        // The values are only read to check that the required field is present.
        jSONObject.getString("rentalPeriod");
        // optString never throws here, so only rentalPeriod can fail construction.
        jSONObject.optString("rentalExpirationPeriod");
    }
}
