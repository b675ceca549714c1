// Stand-in for Play Core's logger.
package q7;

import android.util.Log;

import java.util.Locale;

public final class g_2 {
    /** Prefix of every message. */
    public final String a;

    public g_2(String tag) {
        this.a = tag;
    }

    public void a(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", b(a, format, args));
        }
    }

    public static String b(String prefix, String format, Object[] args) {
        return prefix + " : " + String.format(Locale.US, format, args);
    }
}
