package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Construction fails with JSONException when percentageDiscount is absent or not numeric.
 */
public final class r0_2 {
    public r0_2(JSONObject jSONObject) throws JSONException {
        // The value is only read to check that the field is present.
        jSONObject.getInt("percentageDiscount");
    }
}
