package app.billing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solnerix.busanmap.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * The container is held in a reference holder and read through element at callback time, so it need not
 * exist when this handler is built.
 */
public final class AdLoadErrorHandler extends AdListener {
    public final CircularProgressIndicator progressIndicator;
    public final Ref.ObjectRef<LinearLayout> container;
    public final BillingActivity host;

    public AdLoadErrorHandler(BillingActivity host, CircularProgressIndicator progressIndicator, Ref.ObjectRef container) {
        this.container = container;
        this.progressIndicator = progressIndicator;
        this.host = host;
    }

    // Loading failed: hide the spinner and show the ending text instead.
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        progressIndicator.setVisibility(View.GONE);
        // The failure path only changes visibility. adEndingText must exist in the host's layout,
        // and the container keeps its size.
        View adEndingText = host.getActivity().findViewById(R.id.adEndingText);
        Intrinsics.checkNotNullExpressionValue(adEndingText, "findViewById(...)");
        ((MaterialTextView) adEndingText).setVisibility(View.VISIBLE);
    }

    // Let the container wrap its content and hide the spinner.
    @Override
    public final void onAdLoaded() {
        Ref.ObjectRef<LinearLayout> containerRef = this.container;
        // The params are changed in place without setLayoutParams, so the new size applies on the
        // next layout pass. Missing params leave the size as it is.
        ViewGroup.LayoutParams layoutParams = containerRef.element.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        ViewGroup.LayoutParams layoutParams2 = containerRef.element.getLayoutParams();
        if (layoutParams2 != null) {
            layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        progressIndicator.setVisibility(View.GONE);
    }
}
