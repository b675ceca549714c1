package app.billing;

/**
 * Consent form load success listener: keeps the loaded form and shows it.
 */
public final class ConsentFormLoadListener {
    private final BillingActivity state;

    public ConsentFormLoadListener(BillingActivity state) {
        this.state = state;
    }

    public void a(u5.v0_2 form) {
        state.setConsentForm(form);
        form.a(state.getActivity());
    }
}
