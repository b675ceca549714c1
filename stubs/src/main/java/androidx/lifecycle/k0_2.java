// Stand-in for Firebase In-App Messaging's logging helper (shrunk androidx.lifecycle.k0_2).
package androidx.lifecycle;

import android.util.Log;

public final class k0_2 {
    private static final String TAG = "FIAM.Headless";

    public static void t(String message) {
        Log.d(TAG, message);
    }

    public static void u(String message) {
        Log.i(TAG, message);
    }

    public static void v(String message) {
        Log.w(TAG, message);
    }
}
