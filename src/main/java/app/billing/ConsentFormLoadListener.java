/*
 * Stores the loaded form on state and only then shows it over state's activity, so the activity
 * already holds the form while it is on screen.
 */
package app.billing;

import com.google.android.ump.ConsentForm;

/**
 * Consent form load success listener: keeps the loaded form and shows it.
 */
public final class ConsentFormLoadListener {
    private final BillingActivity state;

    public ConsentFormLoadListener(BillingActivity state) {
        this.state = state;
    }

    public void onConsentFormLoadSuccess(ConsentForm form) {
        state.setConsentForm(form);
        form.show(state.getActivity());
    }
}
