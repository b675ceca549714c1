// Stand-in for AdMob's AdError.
package c5;

public class o_2 {
    public final int a;
    public final String b;

    public o_2(int code, String message) {
        this.a = code;
        this.b = message;
    }

    @Override
    public String toString() {
        return "AdError(" + a + ": " + b + ")";
    }
}
