// Stand-in for Play Billing's client event logger: writes entries to the Android log.
package com.android.billingclient.api;

import android.util.Log;

public final class BillingLogger {
    /** Logs a failure entry. */
    public void logFailure(BillingLogEntry entry) {
        Log.w("BillingClient", "failure " + entry);
    }

    /** Logs an event entry. */
    public void logEvent(BillingLogEntry entry) {
        Log.i("BillingClient", "event " + entry);
    }
}
