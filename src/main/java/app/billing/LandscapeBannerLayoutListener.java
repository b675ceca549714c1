/*
 * Sets up the landscape banner once, on the first layout pass, using the owner's
 * landscapeAdInitialized flag and landscapeAdView. It derives an adaptive size from the display
 * width in dp and assigns the ad unit. It then installs a BannerRemoveListener for the landscape
 * layout and requests the ad, so size and unit are fixed before loading.
 */
package app.billing;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.solnerix.busanmap.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.internal.ads.AdUtil;
import com.google.android.gms.internal.ads.AdUtilHolder;

public final class LandscapeBannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BillingActivity owner;
    public final LinearLayout adLayoutLandscape;

    public LandscapeBannerLayoutListener(BillingActivity owner, LinearLayout adLayoutLandscape) {
        this.owner = owner;
        this.adLayoutLandscape = adLayoutLandscape;
    }

    @Override
    public final void onGlobalLayout() {
        BillingActivity owner = this.owner;
        if (!owner.landscapeAdInitialized) {
            owner.landscapeAdInitialized = true;
            BaseAdView adView = owner.landscapeAdView;
            if (adView != null) {
                Context context = owner.getActivity();
                AdSize presetSize = AdSize.BANNER;
                AdUtil adsUtil = AdUtilHolder.adUtil;
                // The application context's resources are used when that context exists; otherwise
                // the activity's own resources are used.
                Resources resources = (context.getApplicationContext() != null ? context.getApplicationContext()
                        : context).getResources();
                // screen width in dp for the current orientation, or -1 when unavailable
                int widthDp;
                DisplayMetrics displayMetrics;
                Configuration configuration;
                if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                        && (configuration = resources.getConfiguration()) != null) {
                    // In landscape (orientation 2) it divides heightPixels by density, otherwise
                    // widthPixels; for example, 1080 px at density 2.75 gives round(392.7) = 393
                    // dp.
                    widthDp = Math.round((2 == configuration.orientation ? displayMetrics.heightPixels
                            : displayMetrics.widthPixels) / displayMetrics.density);
                } else {
                    widthDp = -1;
                }
                AdSize adSize;
                if (widthDp == -1) {
                    // Without resources, metrics or configuration the size is AdSize.INVALID,
                    // which is still flagged adaptive below.
                    adSize = AdSize.INVALID;
                } else {
                    // The cap is 15% of the width, at most 90: 393 dp gives min(90, round(58.95))
                    // = 59.
                    int maxHeight = Math.min(90, Math.round(widthDp * 0.15F));
                    // The inner term round(-1 / 320 * 50) is round(-0.156) = 0. With a cap of 59,
                    // min gives 0 and max lifts the height to 50.
                    int height = Math.max(Math.min(Math.round(-1 / 320.0F * 50.0F), maxHeight), 50);
                    adSize = new AdSize(-1, height);
                }
                adSize.adaptive = true;
                adView.setAdSize(adSize);
            }
            BaseAdView unitAdView = owner.landscapeAdView;
            if (unitAdView != null) {
                unitAdView.setAdUnitId(owner.getActivity().getString(R.string.bannerUnitID3));
            }
            AdRequest request = new AdRequest.Builder().build();
            BaseAdView listenerAdView = owner.landscapeAdView;
            if (listenerAdView != null) {
                listenerAdView.setAdListener(new BillingActivity.BannerRemoveListener(owner, adLayoutLandscape));
            }
            BaseAdView loadAdView = owner.landscapeAdView;
            if (loadAdView != null) {
                loadAdView.loadAd(request);
            }
        }
    }
}
