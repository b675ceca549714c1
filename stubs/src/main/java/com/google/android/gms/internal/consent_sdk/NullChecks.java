// Stand-in for UMP's null-check utility.
package com.google.android.gms.internal.consent_sdk;

public final class NullChecks {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }
}
