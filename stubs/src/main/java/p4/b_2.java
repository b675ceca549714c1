// Stand-in for AdMob's InterstitialAdLoadCallback.
package p4;

public abstract class b_2 {
    /** Loading failed. */
    public void w(f4.i_2 error) {
    }

    /** Loaded: the p4.a_2 interstitial. */
    public void y(Object ad) {
    }
}
