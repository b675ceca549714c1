/*
 * Click listener holding one position: every click calls the host's launchPurchase with it,
 * whatever view was clicked, exactly as IndexClickListener does.
 */
package app.billing;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PositionClickListener implements View.OnClickListener {
    public final int position;
    public final BillingActivity host;

    public PositionClickListener(BillingActivity host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BillingActivity billingActivity = this.host;
        // Kotlin non-null check on host; a null host throws before launchPurchase is reached.
        Intrinsics.checkNotNullParameter(billingActivity, "this$0");
        billingActivity.launchPurchase(this.position);
    }
}
