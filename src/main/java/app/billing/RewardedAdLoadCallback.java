package app.billing;

import com.google.android.gms.ads.LoadAdError;

public final class RewardedAdLoadCallback extends w4.c_2 {
    public final BillingActivity host;

    public RewardedAdLoadCallback(BillingActivity host) {
        this.host = host;
    }

    @Override
    public final void w(LoadAdError error) {
        BillingActivity billingActivity = this.host;
        billingActivity.rewardedAd = null;
        BillingActivity.Companion.showBrandSplash(billingActivity.getActivity(), false);
    }

    @Override
    public final void y(Object loaded) {
        w4.b_2 rewardedAd = (w4.b_2) loaded;
        oc.h.f(rewardedAd, "rewardedAd");
        BillingActivity billingActivity = this.host;
        // The splash call runs before the ad is stored, on success and on failure alike.
        BillingActivity.Companion.showBrandSplash(billingActivity.getActivity(), false);
        billingActivity.rewardedAd = rewardedAd;
        rewardedAd.c(new RewardedAdCloseListener(billingActivity));
        // When isAdFree is true, the loaded ad is kept and listened to but never shown. A
        // thank-you snackbar appears instead.
        boolean adFree = BillingActivity.Companion.isAdFree();
        BillingActivity billingActivity2 = this.host;
        if (adFree) {
            billingActivity2.showThankYouSnackbar();
            return;
        }
        w4.b_2 ad = billingActivity2.rewardedAd;
        if (ad != null) {
            // h() must also be an f4.l_2, or this cast throws ClassCastException.
            ad.d(billingActivity2.getActivity(), (f4.l_2) billingActivity2.getActivity());
        }
    }
}
