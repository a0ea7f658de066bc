/*
 * ResultReceiver built with a null Parcel and no handler. Its callback passes the result bundle to
 * zzb.zzf under the BillingClient tag.
 */
package com.android.billingclient.api;

import android.os.Bundle;
import android.os.Parcel;
import android.os.ResultReceiver;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.play_billing.zzb;

final class zzas extends ResultReceiver {
    @Override
    public final void onReceiveResult(int responseCode, @Nullable Bundle bundle) {
        zzb.zzf(bundle, "BillingClient");
        throw null;
    }

    protected zzas() {
        super((Parcel) null);
    }
}
