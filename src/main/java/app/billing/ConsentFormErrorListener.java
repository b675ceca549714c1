/*
 * Writes the FormError's message as a warning under the ConsentForm tag when a consent-information
 * update fails. There is no retry and no fallback, so the app goes on without a form.
 */
package app.billing;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Consent form load failure listener: the error is only logged.
 */
public final class ConsentFormErrorListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;

    public ConsentFormErrorListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        Log.w("ConsentForm", "Consent form failed to load: " + error.getMessage());
    }
}
