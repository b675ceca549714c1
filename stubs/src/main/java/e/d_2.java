// Stand-in for AndroidX's StartActivityForResult contract (shrunk e.d_2).
package e;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

public final class d_2 extends ActivityResultContract<Intent> {
    @Override
    public void launch(Activity activity, int requestCode, Intent input) {
        activity.startActivityForResult(input, requestCode);
    }
}
