// Stand-in for Play Billing's client log entry (reason, operation, result).
package com.android.billingclient.api;

public final class BillingLogEntry {
    public final int reason;
    public final int operation;
    public final BillingResult result; // null for events

    private BillingLogEntry(int reason, int operation, BillingResult result) {
        this.reason = reason;
        this.operation = operation;
        this.result = result;
    }

    /** A failure of operation for reason, with its result. */
    public static BillingLogEntry failure(int reason, int operation, BillingResult result) {
        return new BillingLogEntry(reason, operation, result);
    }

    /** An event of operation. */
    public static BillingLogEntry event(int operation) {
        return new BillingLogEntry(0, operation, null);
    }

    @Override
    public String toString() {
        return "operation " + operation + ", reason " + reason + (result == null ? "" : ", " + result);
    }
}
