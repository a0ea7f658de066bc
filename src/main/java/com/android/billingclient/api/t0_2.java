package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class t0_2 {
    public t0_2(JSONObject jSONObject) throws JSONException {
        // The values are only read to check that the fields are present.
        jSONObject.getLong("preorderReleaseTimeMillis");
        // Either field being absent or non-numeric makes construction throw JSONException.
        jSONObject.getLong("preorderPresaleEndTimeMillis");
    }
}
