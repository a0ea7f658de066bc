package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class v0_2 {
    public v0_2(JSONObject jSONObject) throws JSONException {
        // The values are only read to check that the fields are present.
        jSONObject.getLong("startTimeMillis");
        // Only presence is checked; nothing requires the end to follow the start.
        jSONObject.getLong("endTimeMillis");
    }
}
