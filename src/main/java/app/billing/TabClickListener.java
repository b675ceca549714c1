/*
 * Click listener that forwards its stored position to the host's launchPurchase on every click;
 * the clicked view is unused.
 */
package app.billing;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class TabClickListener implements View.OnClickListener {
    public final int position;
    public final BillingActivity host;

    public TabClickListener(BillingActivity host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BillingActivity billingActivity = this.host;
        Intrinsics.checkNotNullParameter(billingActivity, "this$0");
        // Same call as the other position listeners; only the held position decides what is
        // launched.
        billingActivity.launchPurchase(this.position);
    }
}
