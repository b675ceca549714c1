/*
 * Activity-result callback chosen by kind. Kind 0 records the screen's activity class for the
 * messaging service. Any other kind reads the result as a permission Boolean and calls the static
 * onPermissionGranted only when it is true.
 */
package app.billing;

import androidx.activity.result.ActivityResultCallback;

import com.solnerix.crispylib.MyFirebaseMessagingService;

public final class ToggleActionListener implements ActivityResultCallback {
    public final int kind;
    public final LottoScreen screen;

    public ToggleActionListener(BillingActivity billingActivity, int kind) {
        this.kind = kind;
        this.screen = billingActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                MyFirebaseMessagingService.activityClass = this.screen.getActivity().getClass();
                return;
            default:
                // Unboxing a null result would throw, so the launcher must deliver a Boolean.
                boolean granted = (Boolean) obj;
                if (granted) {
                    LottoScreen.onPermissionGranted();
                }
                return;
        }
    }
}
