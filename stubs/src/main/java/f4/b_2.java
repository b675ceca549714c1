// Stand-in for AdMob's AdListener.
package f4;

public abstract class b_2 {
    /** The ad failed to load. */
    public void b(i_2 error) {
    }

    /** The ad loaded. */
    public void d() {
    }
}
