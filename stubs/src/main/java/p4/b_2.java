// Stand-in for AdMob's InterstitialAdLoadCallback.
package p4;

import com.google.android.gms.ads.LoadAdError;

public abstract class b_2 {
    /** Loading failed. */
    public void w(LoadAdError error) {
    }

    /** Loaded: the p4.a_2 interstitial. */
    public void y(Object ad) {
    }
}
