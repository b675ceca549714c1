// Stand-in for AndroidX's RequestPermission contract (shrunk e.c_2).
package e;

import android.app.Activity;

import androidx.activity.result.contract.ActivityResultContract;

public final class c_2 extends ActivityResultContract<String> {
    @Override
    public void launch(Activity activity, int requestCode, String permission) {
        activity.requestPermissions(new String[] {permission}, requestCode);
    }
}
