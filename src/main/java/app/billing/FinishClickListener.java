/*
 * Closes the owner's activity on any click. The owner is stored as a BillingActivity, but only its
 * LottoScreen side is used.
 */
package app.billing;

import android.view.View;

public final class FinishClickListener implements View.OnClickListener {
    public final BillingActivity owner;

    public FinishClickListener(BillingActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        LottoScreen owner = this.owner;
        owner.getActivity().finish();
    }
}
