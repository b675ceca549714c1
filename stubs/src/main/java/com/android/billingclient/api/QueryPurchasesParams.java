// Stand-in for Play Billing's QueryPurchasesParams and its Builder.
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    public final String productType;

    /**
     * Accepts a null productType; Play Billing's build() throws when it is unset.
     */
    public QueryPurchasesParams(Builder builder) {
        this.productType = builder.productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public String productType;
    }
}
