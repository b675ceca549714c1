// Stand-in for Play Billing's QueryProductDetailsParams.
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
    public final List<Product> productList;

    public QueryProductDetailsParams(Builder builder) {
        this.productList = builder.productList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public List<Product> productList;
    }

    public static final class Product {
        public final String productId;
        public final String productType;

        Product(Builder builder) {
            this.productId = builder.productId;
            this.productType = builder.productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            public String productId;
            public String productType;

            public Product build() {
                // This stub checks nothing. Play Billing's build throws when productId or
                // productType is null.
                return new Product(this);
            }
        }
    }
}
