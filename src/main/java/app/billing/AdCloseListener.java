package app.billing;

import com.google.android.gms.ads.AdError;

import java.util.Date;

/**
 * Clears the host's interstitialAd both on close and on show failure, so a finished ad object is
 * not kept.
 */
public final class AdCloseListener extends a2.i_2 {
    public final BillingActivity host;

    public AdCloseListener(BillingActivity host) {
        this.host = host;
    }

    // Drops the shown ad and remembers when it was closed.
    @Override
    public final void s() {
        BillingActivity billingActivity = this.host;
        billingActivity.adTracker.getClass();
        billingActivity.interstitialAd = null;
        // Epoch milliseconds. A show failure in x leaves lastAdTime unchanged.
        billingActivity.lastAdTime = new Date().getTime();
    }

    @Override
    public final void x(AdError error) {
        this.host.interstitialAd = null;
    }

    @Override
    public final void z() {
        this.host.adTracker.getClass();
    }
}
