// Stand-in for AndroidX's ActivityResultContracts: the StartActivityForResult and RequestPermission contracts.
package androidx.activity.result.contract;

import android.app.Activity;
import android.content.Intent;

public final class ActivityResultContracts {
    public static final class StartActivityForResult extends ActivityResultContract<Intent> {
        @Override
        public void launch(Activity activity, int requestCode, Intent input) {
            activity.startActivityForResult(input, requestCode);
        }
    }

    public static final class RequestPermission extends ActivityResultContract<String> {
        @Override
        public void launch(Activity activity, int requestCode, String permission) {
            // Calls the platform request directly, while AndroidX routes it through the result
            // registry.
            activity.requestPermissions(new String[] {permission}, requestCode);
        }
    }
}
