/*
 * Callback for the rewarded ad: dismissal and show failure both null the host's rewardedAd. Unlike
 * AdCloseListener, it records no lastAdTime.
 */
package app.billing;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedAdCloseListener extends FullScreenContentCallback {
    public final BillingActivity host;

    public RewardedAdCloseListener(BillingActivity host) {
        this.host = host;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        BillingActivity billingActivity = this.host;
        // getClass() only forces a null check; a null adTracker throws NullPointerException.
        billingActivity.adTracker.getClass();
        billingActivity.rewardedAd = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        this.host.rewardedAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.host.adTracker.getClass();
    }
}
