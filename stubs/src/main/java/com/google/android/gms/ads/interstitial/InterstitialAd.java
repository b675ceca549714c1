// Stand-in for AdMob's InterstitialAd. Without an ad network nothing loads; a test's fake network
// (AdRequest.network) yields an ad that, having no UI here, is shown and dismissed at once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Unlike AdMob, nothing is drawn: show() posts showed then dismissed to the main looper together,
 * and load() ignores its context.
 */
public final class InterstitialAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    private InterstitialAd() {
    }

    public static void load(Context context, String unitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        request.c(unitId, () -> loadCallback.onAdLoaded(new InterstitialAd()), loadCallback::onAdFailedToLoad);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenCallback) {
        callback = fullScreenCallback;
    }

    public void show(Activity activity) {
        boolean again = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback cb = callback;
            if (cb == null) {
                return;
            }
            if (again) {
                cb.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
                return;
            }
            cb.onAdShowedFullScreenContent();
            cb.onAdDismissedFullScreenContent();
        });
    }
}
