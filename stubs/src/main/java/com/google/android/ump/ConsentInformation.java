// Stand-in for UMP's ConsentInformation, with its update listeners. Its state lives in the app's
// consent store (ConsentStore).
package com.google.android.ump;

import com.google.android.gms.internal.consent_sdk.ConsentStore;

/**
 * A final class here, while UMP's ConsentInformation is an interface.
 */
public final class ConsentInformation {
    /**
     * Lacks UMP's UNKNOWN (0) and OBTAINED (3).
     */
    public @interface ConsentStatus {
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
    }

    /** Told once a consent-information update is done. */
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    /**
     * Told of a failed consent-information update. The same type also serves as UMP's
     * UserMessagingPlatform.OnConsentFormLoadFailureListener: a consent form's load failure is
     * reported through it too.
     */
    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    public final ConsentStore store;

    public ConsentInformation(ConsentStore store) {
        this.store = store;
    }

    /** 0 before any update, then NOT_REQUIRED or REQUIRED. */
    public int getConsentStatus() {
        return store.consentStatus;
    }

    public boolean isConsentFormAvailable() {
        return store.formSettings.get() != null;
    }

    /** How many consent-information updates have run. */
    public int getUpdateRequestCount() {
        return store.updateCount.get();
    }
}
