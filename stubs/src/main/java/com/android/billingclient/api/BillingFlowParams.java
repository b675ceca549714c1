// Stand-in for Play Billing's BillingFlowParams.
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
    public boolean hasPackageName; // the first product's JSON has a packageName
    public String obfuscatedAccountId;
    public String obfuscatedProfileId;
    public SubscriptionUpdateParams subscriptionUpdateParams;
    public List productDetailsParamsList; // ProductDetailsParams
    public List<SkuDetails> skuDetailsList;
    public boolean isOfferPersonalized;

    public static final class ProductDetailsParams {
        public final ProductDetails productDetails;
        public final String offerToken;

        /**
         * Accepts a null productDetails; Play Billing's builder refuses to build without one.
         */
        public ProductDetailsParams(Builder builder) {
            this.productDetails = builder.productDetails;
            this.offerToken = builder.offerToken;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            public ProductDetails productDetails;
            public String offerToken;
        }
    }

    public static final class SubscriptionUpdateParams {
        public String oldPurchaseToken;
        public String originalExternalTransactionId;
        public int replaceProrationMode;
        public int subscriptionReplacementMode;
    }
}
