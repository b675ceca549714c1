// Stand-in for AdMob's LoadAdError.
package f4;

public final class i_2 extends c5.o_2 {
    public i_2(int code, String message) {
        super(code, message);
    }
}
