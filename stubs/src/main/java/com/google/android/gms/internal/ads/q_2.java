// Stand-in for the consent-update failure listener the app passes to UMP (logs the error).
package com.google.android.gms.internal.ads;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class q_2 implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        Log.w("UserMessagingPlatform", "Consent update failed: " + error.getMessage());
    }
}
