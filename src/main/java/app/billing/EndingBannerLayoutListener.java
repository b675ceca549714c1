/*
 * Configures and loads the ending banner once, on the first completed layout pass. It shares the
 * owner's endingAdLoaded flag and endingAdView, and it sets size and ad unit before requesting.
 * The AdLoadErrorHandler it installs gets the owner, the progress indicator and the mutable
 * reference itself, not its current element, so the handler can read whichever layout the
 * reference holds when it runs.
 */
package app.billing;

import android.view.ViewTreeObserver;

import com.solnerix.busanmap.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import kotlin.jvm.internal.Ref;

public final class EndingBannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BillingActivity owner;
    public final Ref.ObjectRef adEndingLayout;
    public final CircularProgressIndicator progressIndicator;

    public EndingBannerLayoutListener(BillingActivity owner, CircularProgressIndicator progressIndicator, Ref.ObjectRef adEndingLayout) {
        this.owner = owner;
        this.adEndingLayout = adEndingLayout;
        this.progressIndicator = progressIndicator;
    }

    @Override
    public final void onGlobalLayout() {
        BillingActivity owner = this.owner;
        // The flag is set before any ad call, so later layout passes skip this setup. It also
        // stays set if a step below throws, so no retry happens.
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
                listenerAdView.setAdListener(new AdLoadErrorHandler(owner, progressIndicator, adEndingLayout));
            }
            BaseAdView loadAdView = owner.endingAdView;
            if (loadAdView != null) {
                loadAdView.loadAd(request);
            }
        }
    }
}
