/*
 * Handles an interstitial load. On success it stores the ad in the host's interstitialAd, attaches
 * AdCloseListener, shows the ad and schedules DelayedAdLoader. On failure it clears interstitialAd
 * and calls showBrandSplash with false at once.
 */
package app.billing;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final BillingActivity host;

    public InterstitialLoadCallback(BillingActivity host) {
        this.host = host;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        BillingActivity billingActivity = this.host;
        billingActivity.interstitialAd = null;
        BillingActivity.Companion.showBrandSplash(billingActivity.getActivity(), false);
    }

    // Keeps the loaded ad, shows it and updates the splash shortly after.
    @Override
    public final void onAdLoaded(Object loaded) {
        InterstitialAd interstitialAd = (InterstitialAd) loaded;
        BillingActivity billingActivity = this.host;
        billingActivity.interstitialAd = interstitialAd;
        // Set before show so that dismissal and show-failure events reach AdCloseListener, which
        // nulls interstitialAd.
        interstitialAd.setFullScreenContentCallback(new AdCloseListener(billingActivity));
        InterstitialAd ad = billingActivity.interstitialAd;
        if (ad != null) {
            ad.show(billingActivity.getActivity());
        }
        // The Handler uses the main looper, so DelayedAdLoader runs on the UI thread 500 ms later,
        // whatever thread called this.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAdLoader(billingActivity), 500L);
    }
}
