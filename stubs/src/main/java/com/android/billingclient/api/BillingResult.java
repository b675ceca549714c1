// Stand-in for Play Billing's BillingResult (response code a, debug message b).
package com.android.billingclient.api;

public final class BillingResult {
    public final int a;
    public final String b;

    BillingResult(int code, String message) {
        this.a = code;
        this.b = message;
    }

    public static Builder a() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "code " + a + ": " + b;
    }

    public static final class Builder {
        public int a;
        public String b = "";

        public BillingResult a() {
            return new BillingResult(a, b);
        }
    }
}
