package r0;

import app.billing.BillingActivity;

/**
 * Consent form load success listener: keeps the loaded form and shows it.
 */
public final class e_2 {
    private final BillingActivity state;

    public e_2(BillingActivity state) {
        this.state = state;
    }

    public void a(u5.v0_2 form) {
        state.setConsentForm(form);
        form.a(state.getActivity());
    }
}
