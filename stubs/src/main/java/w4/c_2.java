// Stand-in for AdMob's RewardedAdLoadCallback.
package w4;

public abstract class c_2 {
    /** Loading failed. */
    public void w(f4.i_2 error) {
    }

    /** Loaded: the w4.b_2 rewarded ad. */
    public void y(Object ad) {
    }
}
