// Stand-in for Play Billing's Purchase, read from its JSON.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final JSONObject parsedJson;

    public Purchase(String json) throws JSONException {
        this.parsedJson = new JSONObject(json);
    }

    /** The product ids: "productIds", else the single "productId". */
    public List<String> getProducts() {
        ArrayList<String> ids = new ArrayList<>();
        JSONArray array = parsedJson.optJSONArray("productIds");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.optString(i));
            }
        } else if (parsedJson.has("productId")) {
            ids.add(parsedJson.optString("productId"));
        }
        return ids;
    }
}
