package app.billing;

import android.util.Log;

/**
 * Consent form load failure listener: the error is only logged.
 */
public final class ConsentFormErrorListener implements s7.c_2 {
    public final int kind;

    public ConsentFormErrorListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void b(u5.u0_2 error) {
        Log.w("ConsentForm", "Consent form failed to load: " + error.getMessage());
    }
}
