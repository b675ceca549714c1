// Stand-in for Play services' Status.
package com.google.android.gms.common.api;

/**
 * Lacks isSuccess() and the resolution methods.
 */
public final class Status {
    private final int code;
    private final String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getStatusCode() {
        return code;
    }

    public String getStatusMessage() {
        return message;
    }
}
