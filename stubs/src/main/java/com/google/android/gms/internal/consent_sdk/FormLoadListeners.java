// Stand-in for UMP's pair of form-load listeners.
package com.google.android.gms.internal.consent_sdk;

import app.billing.ConsentFormLoadListener;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class FormLoadListeners {
    private final ConsentFormLoadListener success;
    private final ConsentInformation.OnConsentInfoUpdateFailureListener failure;

    public FormLoadListeners(ConsentFormLoadListener success, ConsentInformation.OnConsentInfoUpdateFailureListener failure) {
        this.success = success;
        this.failure = failure;
    }

    void onFormLoaded(ConsentForm form) {
        success.onConsentFormLoadSuccess(form);
    }

    void onFormLoadFailed(FormError error) {
        failure.onConsentInfoUpdateFailure(error);
    }
}
