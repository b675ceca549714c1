package app.billing;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;

/**
 * On failure, any stored interstitial is dropped and showBrandSplash(false) runs at once. On
 * success, the ad is shown immediately.
 */
public final class InterstitialLoadCallback extends p4.b_2 {
    public final BillingActivity host;

    public InterstitialLoadCallback(BillingActivity host) {
        this.host = host;
    }

    @Override
    public final void w(LoadAdError error) {
        BillingActivity billingActivity = this.host;
        billingActivity.interstitialAd = null;
        BillingActivity.Companion.showBrandSplash(billingActivity.getActivity(), false);
    }

    // Keeps the loaded ad, shows it and updates the splash shortly after.
    @Override
    public final void y(Object loaded) {
        p4.a_2 interstitialAd = (p4.a_2) loaded;
        BillingActivity billingActivity = this.host;
        billingActivity.interstitialAd = interstitialAd;
        // The close listener is attached before showing, so a close or a show failure clears
        // interstitialAd.
        interstitialAd.c(new AdCloseListener(billingActivity));
        p4.a_2 ad = billingActivity.interstitialAd;
        if (ad != null) {
            ad.e(billingActivity.getActivity());
        }
        // The splash call waits 500 ms on the main thread, after show has already been called.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAdLoader(billingActivity), 500L);
    }
}
