// Stand-in for AdMob's FullScreenContentCallback.
package a2;

public abstract class i_2 {
    /** The ad was dismissed. */
    public void s() {
    }

    /** The ad failed to show. */
    public void x(c5.o_2 error) {
    }

    /** The ad was shown. */
    public void z() {
    }
}
