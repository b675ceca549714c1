/*
 * Click handler that resets the owning BillingActivity's state on any click, whichever view was
 * tapped.
 */
package app.billing;

import android.view.View;

public final class OwnerActionClickListener implements View.OnClickListener {
    public final BillingActivity owner;

    public OwnerActionClickListener(BillingActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.resetState();
    }
}
