// Stand-in for AdMob's RewardedAdLoadCallback.
package w4;

import com.google.android.gms.ads.LoadAdError;

public abstract class c_2 {
    /** Loading failed. */
    public void w(LoadAdError error) {
    }

    /** Loaded: the w4.b_2 rewarded ad. */
    public void y(Object ad) {
    }
}
