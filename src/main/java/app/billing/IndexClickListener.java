/*
 * Click listener tied to one fixed position: each click passes that position to the host's
 * launchPurchase, and the clicked view is ignored.
 */
package app.billing;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class IndexClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and never changed.
     */
    public final int position;
    public final BillingActivity host;

    public IndexClickListener(BillingActivity host, int position) {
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
