// Stand-in for AndroidX's ActivityCompat.
package androidx.core.app;

import android.app.Activity;

public final class ActivityCompat {
    /**
     * Skips AndroidX's API-level check.
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
