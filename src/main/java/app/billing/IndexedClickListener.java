package app.billing;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public IndexedClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                LottoScreen screen = (LottoScreen) this.target;
                androidx.activity.OnBackPressedCallback callback = screen.backPressedCallback;
                callback.a();
                return;
            }
            case 1: {
                BillingActivity billingActivity = (BillingActivity) this.target;
                androidx.activity.OnBackPressedCallback callback = billingActivity.backPressedCallback;
                callback.a();
                billingActivity.reload();
                return;
            }
            case 2:
                ((m7.n_2) this.target).u();
                return;
            default:
                m7.v_2 delegate = (m7.v_2) this.target;
                if (delegate.f != null) {
                    int selectionEnd = delegate.f.getSelectionEnd();
                    if (delegate.f.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        delegate.f.setTransformationMethod(null);
                    } else {
                        delegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd);
                    }
                    delegate.q();
                    return;
                }
                return;
        }
    }
}
