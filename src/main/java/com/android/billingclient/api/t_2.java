/*
 * Immutable holders filled from mutable builders: the outer class copies a zzai value from its a_2
 * builder, and nested b_2 copies two strings from its own a_2 builder.
 */
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzai;

public final class t_2 {
    public final zzai a;

    public static final class a_2 {
        public zzai a;
    }

    public static final class b_2 {
        public final String a;
        public final String b;

        public static final class a_2 {
            public String a;
            public String b;
        }

        public b_2(a_2 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }
    }

    public t_2(a_2 builder) {
        this.a = builder.a;
    }
}
