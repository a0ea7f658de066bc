/*
 * Deprecated empty marker interface with no methods to implement.
 */
package com.android.billingclient.api;

@Deprecated
public interface w_2 {
}
