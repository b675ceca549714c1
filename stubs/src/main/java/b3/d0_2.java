// Stand-in for a bundled string-concatenation helper.
package b3;

public final class d0_2 {
    public static String c(String text, int number) {
        return text + number;
    }
}
