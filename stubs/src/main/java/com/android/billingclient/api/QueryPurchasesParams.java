// Stand-in for Play Billing's QueryPurchasesParams and its Builder.
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    public final String a; // product type

    public QueryPurchasesParams(Builder builder) {
        this.a = builder.a;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public String a;
    }
}
