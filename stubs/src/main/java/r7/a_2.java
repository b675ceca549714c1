// Stand-in for Play Review's error-code tables: code -> message (a) and code -> name (b).
package r7;

import java.util.HashMap;

public final class a_2 {
    public static final HashMap<Integer, String> a = new HashMap<>();
    public static final HashMap<Integer, String> b = new HashMap<>();

    static {
        a.put(-1, "The Play Store app is missing or not the official one.");
        b.put(-1, "PLAY_STORE_NOT_FOUND");
    }
}
