/*
 * Reads the consent state from the activity's ConsentAppComponent each time the callback fires,
 * not from a stored object. The form itself is handled by state.showConsentForm.
 */
package app.billing;

import com.google.android.gms.internal.consent_sdk.ConsentAppComponent;
import com.google.android.ump.ConsentInformation;

/**
 * Consent-information update listener: once the update is done, shows the consent form when the
 * consent information says one is required.
 */
public final class ConsentCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final int kind;
    public final BillingActivity state;

    public ConsentCallback(int kind, BillingActivity state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        ConsentInformation consentInfo = ConsentAppComponent.get(state.getActivity()).getConsentInformation();
        // Both checks must pass: a REQUIRED status with no form available shows nothing, and so
        // does an available form with any other status.
        if (consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED && consentInfo.isConsentFormAvailable()) {
            state.showConsentForm();
        }
    }
}
