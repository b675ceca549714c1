// Stand-in for UMP's ConsentInformation, with its update listeners. Its state lives in the app's
// consent store (u5.o0_2).
package com.google.android.ump;

public final class ConsentInformation {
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

    public final u5.o0_2 b;

    public ConsentInformation(u5.o0_2 store) {
        this.b = store;
    }

    /** 0 before any update, then NOT_REQUIRED or REQUIRED. */
    public int getConsentStatus() {
        return b.d;
    }

    public boolean isConsentFormAvailable() {
        return b.b.get() != null;
    }

    /** How many consent-information updates have run. */
    public int getUpdateRequestCount() {
        return b.e.get();
    }
}
