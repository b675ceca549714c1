// Stand-in for Play Billing's BillingResult (its Builder takes the response code and the debug message).
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int code, String message) {
        this.responseCode = code;
        this.debugMessage = message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * This stub uses a shorter format than the library's, which labels the response code and the
     * debug message.
     */
    @Override
    public String toString() {
        return "code " + responseCode + ": " + debugMessage;
    }

    public static final class Builder {
        public int responseCode;
        public String debugMessage = "";

        public BillingResult build() {
            return new BillingResult(responseCode, debugMessage);
        }
    }
}
