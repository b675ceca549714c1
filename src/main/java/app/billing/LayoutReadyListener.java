/*
 * Defers the main banner's setup until the ad container has been laid out, so the size from
 * state.getAdSize is taken after the first global layout. This listener does not remove itself.
 * Every later layout pass still calls onGlobalLayout but stops at the adsLoaded check.
 */
package app.billing;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.solnerix.busanmap.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;

/**
 * On the first layout of adLayout, sizes the main banner, gives it its unit id and listener and
 * loads it. adsLoaded keeps later layouts from loading again.
 */
public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LinearLayout adLayout;
    public final BillingActivity state;

    public LayoutReadyListener(LinearLayout adLayout, BillingActivity state) {
        this.adLayout = adLayout;
        this.state = state;
    }

    @Override
    public final void onGlobalLayout() {
        BillingActivity state = this.state;
        if (!state.adsLoaded) {
            // Set before the null check, so a missing mainAdView is never retried on a later
            // layout.
            state.adsLoaded = true;
            BaseAdView adView = state.mainAdView;
            if (adView != null) {
                adView.setAdSize(state.getAdSize());
                adView.setAdUnitId(state.getActivity().getString(R.string.bannerUnitID1));
                adView.setAdListener(new CollapsingAdListener(adLayout, state));
                adView.loadAd(new AdRequest.Builder().build());
            }
        }
    }
}
