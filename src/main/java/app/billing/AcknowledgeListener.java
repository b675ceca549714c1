/*
 * Logs the outcome of a purchase acknowledgement at debug level under the BillingActivity tag.
 * kind only picks the wording: 0 gives the plain acknowledged line, and any other value puts the
 * kind into the text. The BillingResult is logged whole and its response code is never checked, so
 * every result is logged the same way.
 */
package app.billing;

import android.util.Log;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final int kind;

    public AcknowledgeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        switch (this.kind) {
            case 0:
                // handlePurchase's acknowledgement
                Log.d("BillingActivity", "Purchase acknowledged: " + billingResult);
                return;
            default:
                Log.d("BillingActivity", "Acknowledge result " + this.kind + ": " + billingResult);
                return;
        }
    }
}
