/*
 * Copies the result of a subscription query into the PremiumMain preferences on every successful
 * response. The flag is rewritten each time, so an empty list sets it to 0. handlePurchase still
 * gets every purchase, pending and icecream ones included, before the premium test.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import java.util.List;

/**
 * Receives the owned subscriptions: each goes to handlePurchase, and whether one that makes the
 * app ad-free is owned (not pending, no "icecream" product) is stored as int "isPremium" (1/0) in
 * the "PremiumMain" preferences. A failed query leaves the stored value as it is.
 */
public final class SubscriptionPurchasesListener implements PurchasesResponseListener {
    public final BillingActivity host;

    public SubscriptionPurchasesListener(BillingActivity host) {
        this.host = host;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() != 0) {
            return;
        }
        boolean owned = false;
        for (Purchase purchase : purchases) {
            this.host.handlePurchase(purchase);
            // Same rules as handlePurchase: state 4 is pending, icecream products are not premium.
            List<String> ids = purchase.getProducts();
            // A missing purchaseState counts as 1, so it passes the pending check. Only the first
            // product id is checked, so for example ["icecream_plus"] does not make the user
            // premium.
            if (purchase.parsedJson.optInt("purchaseState", 1) != 4
                    && !(ids.size() > 0 && ids.get(0).contains("icecream"))) {
                owned = true;
            }
        }
        // apply writes to disk in the background, but readers in this process see the new value at
        // once.
        this.host.getActivity().getSharedPreferences("PremiumMain", 0).edit()
                .putInt("isPremium", owned ? 1 : 0).apply();
    }
}
