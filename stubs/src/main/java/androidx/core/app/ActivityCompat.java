// Stand-in for AndroidX's ActivityCompat and its API 23 helper (shrunk b_3).
package androidx.core.app;

import android.app.Activity;

public final class ActivityCompat {
    public static final class b_3 {
        public static boolean c(Activity activity, String permission) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
    }
}
