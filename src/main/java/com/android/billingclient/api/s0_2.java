package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class s0_2 {
    public s0_2(JSONObject jSONObject) throws JSONException {
        // The values are only read to check that the fields are present.
        jSONObject.getInt("maximumQuantity");
        // Checked after maximumQuantity, so a missing maximum is reported first.
        jSONObject.getInt("remainingQuantity");
    }
}
