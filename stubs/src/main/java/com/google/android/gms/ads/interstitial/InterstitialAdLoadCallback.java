// Stand-in for AdMob's InterstitialAdLoadCallback.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/**
 * Here onAdLoaded takes Object, not InterstitialAd.
 */
public abstract class InterstitialAdLoadCallback {
    /** Loading failed. */
    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** Loaded: the InterstitialAd. */
    public void onAdLoaded(Object ad) {
    }
}
