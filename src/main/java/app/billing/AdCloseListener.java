package app.billing;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.Date;

/**
 * Clears the host's interstitialAd both on close and on show failure, so a finished ad object is
 * not kept.
 */
public final class AdCloseListener extends FullScreenContentCallback {
    public final BillingActivity host;

    public AdCloseListener(BillingActivity host) {
        this.host = host;
    }

    // Drops the shown ad and remembers when it was closed.
    @Override
    public final void onAdDismissedFullScreenContent() {
        BillingActivity billingActivity = this.host;
        billingActivity.adTracker.getClass();
        billingActivity.interstitialAd = null;
        // Epoch milliseconds. A show failure in onAdFailedToShowFullScreenContent leaves lastAdTime unchanged.
        billingActivity.lastAdTime = new Date().getTime();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        this.host.interstitialAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.host.adTracker.getClass();
    }
}
