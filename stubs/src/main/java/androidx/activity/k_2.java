// Stand-in for AndroidX's package-info flags helper (shrunk androidx.activity.k_2), API 33 and up.
package androidx.activity;

import android.content.pm.PackageManager;

public final class k_2 {
    public static PackageManager.PackageInfoFlags a() {
        return PackageManager.PackageInfoFlags.of(0);
    }
}
