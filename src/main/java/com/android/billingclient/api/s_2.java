/*
 * Callback interface receiving a BillingResult and a possibly null list of Purchase objects.
 */
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface s_2 {
    void c(@NonNull BillingResult billingResult, @Nullable List<Purchase> list);
}
