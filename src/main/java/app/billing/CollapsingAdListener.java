package app.billing;

import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class CollapsingAdListener extends f4.b_2 {
    public final LinearLayout layout;
    public final BillingActivity owner;

    public CollapsingAdListener(LinearLayout layout, BillingActivity owner) {
        this.layout = layout;
        this.owner = owner;
    }

    @Override
    public final void b(f4.i_2 iVar) {
    }

    @Override
    public final void d() {
        ViewGroup.LayoutParams params = this.layout.getLayoutParams();
        if (params != null) {
            params.height = -2;
        }
        this.owner.updateAdVisibility();
    }
}
