/*
 * Pairs a billing result with a purchase list. The list may be null, as the nullable annotation
 * allows.
 */
package com.android.billingclient.api;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class z0_2 {
    @Nullable
    public final List a;
    public final BillingResult b;

    public z0_2(BillingResult billingResult, @Nullable ArrayList purchasesList) {
        this.a = purchasesList;
        this.b = billingResult;
    }
}
