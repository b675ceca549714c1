package app.billing;

import com.google.android.gms.ads.AdError;

/**
 * Clears rewardedAd on close or show failure. Unlike AdCloseListener, it records no close time.
 */
public final class RewardedAdCloseListener extends a2.i_2 {
    public final BillingActivity host;

    public RewardedAdCloseListener(BillingActivity host) {
        this.host = host;
    }

    @Override
    public final void s() {
        BillingActivity billingActivity = this.host;
        billingActivity.adTracker.getClass();
        billingActivity.rewardedAd = null;
    }

    @Override
    public final void x(AdError error) {
        this.host.rewardedAd = null;
    }

    @Override
    public final void z() {
        this.host.adTracker.getClass();
    }
}
