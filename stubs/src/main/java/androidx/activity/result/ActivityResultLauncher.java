// Stand-in for AndroidX's ActivityResultLauncher.
package androidx.activity.result;

import android.app.Activity;

import androidx.activity.result.contract.ActivityResultContract;

public final class ActivityResultLauncher<I> {
    private final Activity activity;
    private final int requestCode;
    private final ActivityResultContract<I> contract;

    public ActivityResultLauncher(Activity activity, int requestCode, ActivityResultContract<I> contract) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
    }

    public void launch(I input) {
        // Hands the request straight to the contract, while AndroidX launchers go through the
        // activity's result registry.
        contract.launch(activity, requestCode, input);
    }
}
