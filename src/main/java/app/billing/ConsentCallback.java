package app.billing;

/**
 * Consent-information update listener: once the update is done, shows the consent form when the
 * consent information says one is required.
 */
public final class ConsentCallback implements s7.b_2 {
    public final int kind;
    public final BillingActivity state;

    public ConsentCallback(int kind, BillingActivity state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void a() {
        s7.a_2 consentInfo = u5.q0_2.a(state.getActivity()).b();
        if (consentInfo.getConsentStatus() == s7.a_2.REQUIRED && consentInfo.isConsentFormAvailable()) {
            state.showConsentForm();
        }
    }
}
