// Stand-in for AndroidX's ActivityCompat (shrunk c0.b_2) and its API 23 helper b_3.
package c0;

import android.app.Activity;

public final class b_2 {
    public static final class b_3 {
        public static boolean c(Activity activity, String permission) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
    }
}
