/*
 * Holds one string copied from its a_2 builder at construction.
 */
package com.android.billingclient.api;

public final class u_2 {
    public final String a;

    public static final class a_2 {
        public String a;
    }

    public u_2(a_2 builder) {
        this.a = builder.a;
    }
}
