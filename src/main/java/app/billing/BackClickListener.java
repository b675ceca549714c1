/*
 * Click handler that hands every click to its owner's resetState, whichever view was tapped.
 */
package app.billing;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final LottoScreen owner;

    public BackClickListener(BillingActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.resetState();
    }
}
