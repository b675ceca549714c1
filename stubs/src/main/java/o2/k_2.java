// Stand-in for Play Billing's receiver of PURCHASES_UPDATED broadcasts.
package o2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.ReceiverHolder;
import com.google.android.gms.internal.play_billing.t_2;
import java.util.ArrayList;

public final class k_2 extends BroadcastReceiver {
    public boolean c; // registered
    public final ReceiverHolder d;
    private final PurchasesUpdatedListener listener;

    public k_2(ReceiverHolder holder, PurchasesUpdatedListener listener) {
        this.d = holder;
        this.listener = listener;
    }

    /** Extras: RESPONSE_CODE, DEBUG_MESSAGE, and INAPP_PURCHASE_DATA_LIST or INAPP_PURCHASE_DATA. */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.android.vending.billing.PURCHASES_UPDATED".equals(intent.getAction())) {
            t_2.d("BillingBroadcastManager", "Ignoring " + intent.getAction());
            return;
        }
        Bundle extras = intent.getExtras();
        BillingResult.Builder result = BillingResult.newBuilder();
        result.a = t_2.a(extras, "BillingBroadcastManager");
        result.b = t_2.c(extras, "BillingBroadcastManager");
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
            t_2.f("BillingBroadcastManager", "Got an invalid purchase.", e);
            listener.onPurchasesUpdated(com.android.billingclient.api.f_2.e, null);
            return;
        }
        listener.onPurchasesUpdated(result.build(), purchases);
    }
}
