/*
 * Handles a rewarded ad load, and both outcomes call showBrandSplash with false. On success it
 * also stores the ad and attaches RewardedAdCloseListener. It then either thanks an ad-free user
 * or shows the ad with the activity as reward listener.
 */
package app.billing;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdLoadCallback extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
    public final BillingActivity host;

    public RewardedAdLoadCallback(BillingActivity host) {
        this.host = host;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        BillingActivity billingActivity = this.host;
        billingActivity.rewardedAd = null;
        BillingActivity.Companion.showBrandSplash(billingActivity.getActivity(), false);
    }

    @Override
    public final void onAdLoaded(Object loaded) {
        RewardedAd rewardedAd = (RewardedAd) loaded;
        Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
        BillingActivity billingActivity = this.host;
        // Unlike the interstitial path, showBrandSplash runs at once and before the ad is stored.
        BillingActivity.Companion.showBrandSplash(billingActivity.getActivity(), false);
        billingActivity.rewardedAd = rewardedAd;
        rewardedAd.setFullScreenContentCallback(new RewardedAdCloseListener(billingActivity));
        boolean adFree = BillingActivity.Companion.isAdFree();
        BillingActivity billingActivity2 = this.host;
        // When isAdFree is true the ad stays stored in rewardedAd but is not shown, and
        // showThankYouSnackbar runs instead.
        if (adFree) {
            billingActivity2.showThankYouSnackbar();
            return;
        }
        // Read back from the field, which on this path still holds the ad stored above.
        RewardedAd ad = billingActivity2.rewardedAd;
        if (ad != null) {
            // h() must also be an OnUserEarnedRewardListener, or this cast throws ClassCastException.
            ad.show(billingActivity2.getActivity(), (OnUserEarnedRewardListener) billingActivity2.getActivity());
        }
    }
}
