/*
 * Click listener for one fixed position: onClick sends it to the host's launchPurchase and ignores
 * the view argument.
 */
package app.billing;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionClickListener implements View.OnClickListener {
    /**
     * Final, so the purchase index is settled when the listener is built.
     */
    public final int position;
    public final BillingActivity host;

    public SelectionClickListener(BillingActivity host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BillingActivity billingActivity = this.host;
        Intrinsics.checkNotNullParameter(billingActivity, "this$0");
        billingActivity.launchPurchase(this.position);
    }
}
