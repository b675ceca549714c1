package app.billing;

import com.solnerix.crispylib.MyFirebaseMessagingService;

public final class ToggleActionListener implements androidx.activity.result.b_2 {
    public final int kind;
    public final LottoScreen screen;

    public ToggleActionListener(BillingActivity billingActivity, int kind) {
        this.kind = kind;
        this.screen = billingActivity;
    }

    @Override
    public final void b(Object obj) {
        switch (this.kind) {
            case 0:
                MyFirebaseMessagingService.activityClass = this.screen.getActivity().getClass();
                return;
            default:
                boolean granted = (Boolean) obj;
                if (granted) {
                    LottoScreen.onPermissionGranted();
                }
                return;
        }
    }
}
