// Stand-in for the shrunk string-join helper androidx.activity.f_2.
package androidx.activity;

public final class f_2 {
    public static String d(String a, String b) {
        return a + b;
    }
}
