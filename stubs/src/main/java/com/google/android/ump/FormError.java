// Stand-in for UMP's FormError (here an exception carrying its message).
package com.google.android.ump;

import android.util.Log;

public final class FormError extends Exception {
    /**
     * Lacks UMP's error code (getErrorCode()).
     */
    public FormError(String message) {
        super(message);
    }

    /** Reports the error. */
    public void log() {
        Log.w("UserMessagingPlatform", getMessage());
    }
}
