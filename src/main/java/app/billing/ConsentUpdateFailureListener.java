/*
 * Logs a failed consent-information refresh as a warning under the UserMessagingPlatform tag. No
 * form is requested, and nothing else is changed.
 */
package app.billing;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Consent-information update failure listener: the error is only logged.
 */
public final class ConsentUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        Log.w("UserMessagingPlatform", "Consent update failed: " + error.getMessage());
    }
}
