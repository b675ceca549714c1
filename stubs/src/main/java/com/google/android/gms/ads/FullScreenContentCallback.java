// Stand-in for AdMob's FullScreenContentCallback.
package com.google.android.gms.ads;

/**
 * Lacks AdMob's onAdClicked and onAdImpression callbacks.
 */
public abstract class FullScreenContentCallback {
    /** The ad was dismissed. */
    public void onAdDismissedFullScreenContent() {
    }

    /** The ad failed to show. */
    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    /** The ad was shown. */
    public void onAdShowedFullScreenContent() {
    }
}
