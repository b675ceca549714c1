// Stand-in for Play Billing's BillingFlowParams.
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
    public boolean a;
    public String b; // account id
    public String c; // profile id
    public SubscriptionUpdateParams d;
    public List e; // ProductDetailsParams
    public List<SkuDetails> f;
    public boolean g;

    public static final class ProductDetailsParams {
        public final ProductDetails a;
        public final String b; // offer token

        public ProductDetailsParams(Builder builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            public ProductDetails a;
            public String b;
        }
    }

    public static final class SubscriptionUpdateParams {
        public String a; // old purchase token
        public String b; // original external transaction id
        public int c;
        public int d;
    }
}
