// Stand-in for a null-check utility.
package db;

public final class c_2 {
    public static void t(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }
}
