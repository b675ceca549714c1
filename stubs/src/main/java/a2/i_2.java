// Stand-in for AdMob's FullScreenContentCallback.
package a2;

import com.google.android.gms.ads.AdError;

public abstract class i_2 {
    /** The ad was dismissed. */
    public void s() {
    }

    /** The ad failed to show. */
    public void x(AdError error) {
    }

    /** The ad was shown. */
    public void z() {
    }
}
