/*
 * Configures and loads the ending banner lazily, the first time the view tree finishes a layout
 * pass. It reads and writes the owner's endingAdLoaded flag and endingAdView. It sets the ad size
 * and ad unit, then attaches a BannerLoadListener that holds the ending layout and the progress
 * indicator. Only after that does it request the ad, so size and unit are in place before loading
 * starts.
 */
package app.billing;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.solnerix.busanmap.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BillingActivity owner;
    public final LinearLayout adEndingLayout;
    public final CircularProgressIndicator progressIndicator;

    public BannerLayoutListener(BillingActivity owner, CircularProgressIndicator progressIndicator, LinearLayout adEndingLayout) {
        this.owner = owner;
        this.adEndingLayout = adEndingLayout;
        this.progressIndicator = progressIndicator;
    }

    @Override
    public final void onGlobalLayout() {
        BillingActivity owner = this.owner;
        // Global layout fires on every layout pass, and setting the flag first makes this setup
        // run once per owner. The flag is shared with any other listener that checks
        // endingAdLoaded.
        if (!owner.endingAdLoaded) {
            owner.endingAdLoaded = true;
            BaseAdView adView = owner.endingAdView;
            if (adView != null) {
                adView.setAdSize(owner.getAdSize());
            }
            BaseAdView unitAdView = owner.endingAdView;
            if (unitAdView != null) {
                unitAdView.setAdUnitId(owner.getActivity().getString(R.string.bannerUnitID2));
            }
            AdRequest request = new AdRequest.Builder().build();
            BaseAdView listenerAdView = owner.endingAdView;
            if (listenerAdView != null) {
                listenerAdView.setAdListener(new BillingActivity.BannerLoadListener(adEndingLayout, progressIndicator));
            }
            BaseAdView loadAdView = owner.endingAdView;
            if (loadAdView != null) {
                loadAdView.loadAd(request);
            }
        }
    }
}
