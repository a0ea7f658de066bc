/*
 * Deprecated holder exposing a mutable list and string as public fields.
 */
package com.android.billingclient.api;

import java.util.List;

@Deprecated
public final class v {
    public List b;
    public String a;

    public static final class a_2 {
    }
}
