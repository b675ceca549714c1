// Stand-in for Play Billing's QueryProductDetailsParams.
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
    public final List<Product> a;

    public QueryProductDetailsParams(Builder builder) {
        this.a = builder.a;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public List<Product> a;
    }

    public static final class Product {
        public final String a; // product id
        public final String b; // product type

        Product(Builder builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            public String a;
            public String b;

            public Product build() {
                return new Product(this);
            }
        }
    }
}
