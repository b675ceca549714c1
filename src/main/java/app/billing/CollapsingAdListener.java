/*
 * Ad listener that, once an ad loads, lets the given layout size itself to its content and asks
 * the owner to refresh ad visibility. Load failures are ignored, leaving the layout as it was.
 */
package app.billing;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class CollapsingAdListener extends AdListener {
    public final LinearLayout layout;
    public final BillingActivity owner;

    public CollapsingAdListener(LinearLayout layout, BillingActivity owner) {
        this.layout = layout;
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError iVar) {
    }

    @Override
    public final void onAdLoaded() {
        ViewGroup.LayoutParams params = this.layout.getLayoutParams();
        if (params != null) {
            // -2 is LayoutParams.WRAP_CONTENT.
            params.height = -2;
        }
        this.owner.updateAdVisibility();
    }
}
