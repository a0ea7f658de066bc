/*
 * ResultReceiver that turns a response code and bundle into a BillingResult builder. The code is
 * copied into the builder first, and the bundle supplies the debug message for codes other than
 * zero.
 */
package com.android.billingclient.api;

import android.os.Bundle;
import android.os.Parcel;
import android.os.ResultReceiver;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.play_billing.zzb;

final class zzat extends ResultReceiver {
    @Override
    public final void onReceiveResult(int responseCode, @Nullable Bundle bundle) {
        BillingResult.Builder builder = BillingResult.a();
        builder.a = responseCode;
        // Zero builds the result straight away without consulting the bundle. Other codes take the
        // debug message from the bundle and read its INTERNAL_LOG_ERROR_REASON entry.
        if (responseCode == 0) {
            builder.a();
            throw null;
        }
        if (bundle == null) {
            throw null;
        }
        builder.b = zzb.zzg(bundle, "BillingClient");
        bundle.getInt("INTERNAL_LOG_ERROR_REASON");
        throw null;
    }

    protected zzat() {
        super((Parcel) null);
    }
}
