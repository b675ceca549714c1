// Stand-in for the consent-update failure listener the app passes to UMP (logs the error).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class q_2 implements s7.c_2 {
    @Override
    public void b(u5.u0_2 error) {
        Log.w("UserMessagingPlatform", "Consent update failed: " + error.getMessage());
    }
}
