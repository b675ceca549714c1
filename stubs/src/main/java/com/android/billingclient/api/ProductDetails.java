// Stand-in for Play Billing's ProductDetails, read from its JSON.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDetails {
    public final JSONObject b;
    public final String c; // productId
    public final String d; // type
    public final String e; // title
    public final String f; // description
    public final String g; // skuDetailsToken
    public final String h; // serializedDocid
    public final List<SubscriptionOfferDetails> i; // null when the JSON has none

    public ProductDetails(String json) throws JSONException {
        b = new JSONObject(json);
        c = b.optString("productId");
        d = b.optString("type");
        e = b.optString("title");
        f = b.optString("description");
        g = b.optString("skuDetailsToken");
        h = b.optString("serializedDocid");
        JSONArray offers = b.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            i = null;
        } else {
            i = new ArrayList<>();
            for (int k = 0; k < offers.length(); k++) {
                i.add(new SubscriptionOfferDetails(offers.getJSONObject(k)));
            }
        }
    }

    /** The one-time purchase offer, or null. */
    public OneTimePurchaseOfferDetails a() {
        JSONObject offer = b.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new OneTimePurchaseOfferDetails(offer.optString("offerToken"));
    }

    public static final class OneTimePurchaseOfferDetails {
        public final String a; // offer token

        OneTimePurchaseOfferDetails(String offerToken) {
            this.a = offerToken;
        }
    }

    public static final class SubscriptionOfferDetails {
        public final String a; // offer token
        public final PricingPhases b;

        SubscriptionOfferDetails(JSONObject json) throws JSONException {
            a = json.optString("offerToken");
            b = new PricingPhases(json.optJSONArray("pricingPhases"));
        }
    }

    public static final class PricingPhases {
        public final List<PricingPhase> a = new ArrayList<>();

        PricingPhases(JSONArray phases) throws JSONException {
            for (int k = 0; phases != null && k < phases.length(); k++) {
                a.add(new PricingPhase(phases.getJSONObject(k).optString("formattedPrice")));
            }
        }
    }

    public static final class PricingPhase {
        public final String a; // formatted price

        PricingPhase(String formattedPrice) {
            this.a = formattedPrice;
        }
    }
}
