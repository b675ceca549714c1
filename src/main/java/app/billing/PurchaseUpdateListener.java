/*
 * Hands each purchase from a purchase-flow update to host.handlePurchase, one call per item in
 * list order. Response code 0 is the billing library's OK.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import java.util.List;

/**
 * Purchases-updated listener of BillingActivity's client: each purchase of a successful update
 * (code 0) goes to handlePurchase. Failed or cancelled updates are ignored.
 */
public final class PurchaseUpdateListener implements PurchasesUpdatedListener {
    public final BillingActivity host;

    public PurchaseUpdateListener(BillingActivity host) {
        this.host = host;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A null list also ends here even when the code is 0, so the loop never meets null.
        if (billingResult.getResponseCode() != 0 || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            this.host.handlePurchase(purchase);
        }
    }
}
