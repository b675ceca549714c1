// Stand-in for Play Billing's receiver of PURCHASES_UPDATED broadcasts.
package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.gms.internal.play_billing.BillingHelper;
import java.util.ArrayList;

public final class PurchasesUpdatedReceiver extends BroadcastReceiver {
    public boolean registered;
    public final ReceiverHolder receiverHolder;
    private final PurchasesUpdatedListener listener;

    public PurchasesUpdatedReceiver(ReceiverHolder holder, PurchasesUpdatedListener listener) {
        this.receiverHolder = holder;
        this.listener = listener;
    }

    /** Extras: RESPONSE_CODE, DEBUG_MESSAGE, and INAPP_PURCHASE_DATA_LIST or INAPP_PURCHASE_DATA. */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.android.vending.billing.PURCHASES_UPDATED".equals(intent.getAction())) {
            BillingHelper.logDebug("BillingBroadcastManager", "Ignoring " + intent.getAction());
            return;
        }
        Bundle extras = intent.getExtras();
        BillingResult.Builder result = BillingResult.newBuilder();
        result.responseCode = BillingHelper.getResponseCodeFromBundle(extras, "BillingBroadcastManager");
        result.debugMessage = BillingHelper.getDebugMessageFromBundle(extras, "BillingBroadcastManager");
        ArrayList<Purchase> purchases = new ArrayList<>();
        ArrayList<String> jsons = extras == null ? null : extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        if (jsons == null && extras != null && extras.getString("INAPP_PURCHASE_DATA") != null) {
            jsons = new ArrayList<>();
            jsons.add(extras.getString("INAPP_PURCHASE_DATA"));
        }
        try {
            for (int i = 0; jsons != null && i < jsons.size(); i++) {
                purchases.add(new Purchase(jsons.get(i)));
            }
        } catch (Exception e) {
            BillingHelper.logWarn("BillingBroadcastManager", "Got an invalid purchase.", e);
            listener.onPurchasesUpdated(BillingResults.INTERNAL_ERROR, null);
            return;
        }
        listener.onPurchasesUpdated(result.build(), purchases);
    }
}
