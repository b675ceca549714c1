// Stand-in for Crashlytics' Logger under its shrunk name l8.d_2: b logs at debug, e as a warning.
package l8;

import android.util.Log;

public final class d_2 {
    public static final d_2 a = new d_2("FirebaseCrashlytics");

    private final String tag;

    private d_2(String tag) {
        this.tag = tag;
    }

    public void b(String message) {
        Log.d(tag, message);
    }

    public void e(String message) {
        Log.w(tag, message);
    }
}
