// Stand-in for Play Billing's ProxyBillingActivity: sends the BUY_INTENT PendingIntent and finishes.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Bundle;
import com.google.android.gms.internal.play_billing.BillingHelper;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        if (buyIntent == null) {
            BillingHelper.logWarn("ProxyBillingActivity", "No BUY_INTENT to launch.");
        } else {
            try {
                // Play Billing starts this intent for a result and relays it. Here it is only
                // sent.
                buyIntent.send();
            } catch (PendingIntent.CanceledException e) {
                BillingHelper.logWarn("ProxyBillingActivity", "BUY_INTENT was canceled.", e);
            }
        }
        finish();
    }
}
