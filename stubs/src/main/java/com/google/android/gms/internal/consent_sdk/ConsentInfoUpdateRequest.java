// Stand-in for UMP's consent-information update request. With no consent server, the answer comes
// from the store: consent is required only when form settings are there (never, unless a test adds them).
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

public final class ConsentInfoUpdateRequest implements Runnable {
    private final ConsentStore store;
    private final ConsentInformation.OnConsentInfoUpdateSuccessListener success;

    /** The activity, parameters and failure listener serve the server exchange, absent here. */
    public ConsentInfoUpdateRequest(ConsentStore store, Activity activity, ConsentRequestParameters params, ConsentInformation.OnConsentInfoUpdateSuccessListener success, ConsentInformation.OnConsentInfoUpdateFailureListener failure) {
        this.store = store;
        this.success = success;
    }

    @Override
    public void run() {
        store.updateCount.incrementAndGet();
        store.consentStatus = store.formSettings.get() != null ? ConsentInformation.ConsentStatus.REQUIRED : ConsentInformation.ConsentStatus.NOT_REQUIRED;
        MainThread.handler.post(success::onConsentInfoUpdateSuccess);
    }
}
