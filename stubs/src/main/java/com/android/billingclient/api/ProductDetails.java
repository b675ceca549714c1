// Stand-in for Play Billing's ProductDetails, read from its JSON.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDetails {
    public final JSONObject parsedJson;
    private final String productId;
    private final String productType;
    private final String title;
    private final String description;
    public final String skuDetailsToken;
    public final String serializedDocid;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails; // null when the JSON has none

    public ProductDetails(String json) throws JSONException {
        parsedJson = new JSONObject(json);
        // A missing or empty productId or type becomes an empty string here. Play Billing's
        // constructor instead throws IllegalArgumentException for an empty product id or product
        // type.
        productId = parsedJson.optString("productId");
        productType = parsedJson.optString("type");
        title = parsedJson.optString("title");
        description = parsedJson.optString("description");
        skuDetailsToken = parsedJson.optString("skuDetailsToken");
        serializedDocid = parsedJson.optString("serializedDocid");
        JSONArray offers = parsedJson.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            subscriptionOfferDetails = null;
        } else {
            subscriptionOfferDetails = new ArrayList<>();
            for (int k = 0; k < offers.length(); k++) {
                subscriptionOfferDetails.add(new SubscriptionOfferDetails(offers.getJSONObject(k)));
            }
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    /** The one-time purchase offer, or null. */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        JSONObject offer = parsedJson.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new OneTimePurchaseOfferDetails(offer.optString("offerToken"));
    }

    public static final class OneTimePurchaseOfferDetails {
        public final String offerToken;

        OneTimePurchaseOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(JSONObject json) throws JSONException {
            offerToken = json.optString("offerToken");
            pricingPhases = new PricingPhases(json.optJSONArray("pricingPhases"));
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList = new ArrayList<>();

        PricingPhases(JSONArray phases) throws JSONException {
            for (int k = 0; phases != null && k < phases.length(); k++) {
                pricingPhaseList.add(new PricingPhase(phases.getJSONObject(k).optString("formattedPrice")));
            }
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;

        PricingPhase(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
