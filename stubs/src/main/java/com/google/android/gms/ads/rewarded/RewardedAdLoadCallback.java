// Stand-in for AdMob's RewardedAdLoadCallback.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

/**
 * Here onAdLoaded takes Object, not RewardedAd.
 */
public abstract class RewardedAdLoadCallback {
    /** Loading failed. */
    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** Loaded: the RewardedAd. */
    public void onAdLoaded(Object ad) {
    }
}
