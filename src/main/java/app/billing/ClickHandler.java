/*
 * Opens the rating popup in place of the exit popup by hiding endingPopup and showing endingBack
 * and ratingPopup in the activity held by state. It keeps no state beyond the two final fields set
 * in the constructor.
 */
package app.billing;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionManager;

import com.solnerix.busanmap.R;

/**
 * Kind 0 is the exit popup's starButton: the exit popup closes and the rating popup opens over the
 * same dimmed background.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final BillingActivity state;

    public ClickHandler(int kind, BillingActivity state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void onClick(View view) {
        // Must run before the visibility changes: the transition records the current scene on the
        // window's root view, then animates the three changes made in the same frame.
        TransitionManager.beginDelayedTransition((ViewGroup) state.getActivity().getWindow().getDecorView().getRootView());
        state.getActivity().findViewById(R.id.endingPopup).setVisibility(View.GONE);
        state.getActivity().findViewById(R.id.endingBack).setVisibility(View.VISIBLE);
        state.getActivity().findViewById(R.id.ratingPopup).setVisibility(View.VISIBLE);
    }
}
