// Stand-in for Play Billing's client log entry (reason, operation, result).
package ua;

import com.android.billingclient.api.BillingResult;

public final class w_2 {
    public final int reason;
    public final int operation;
    public final BillingResult result; // null for events

    private w_2(int reason, int operation, BillingResult result) {
        this.reason = reason;
        this.operation = operation;
        this.result = result;
    }

    /** A failure of operation for reason, with its result. */
    public static w_2 x(int reason, int operation, BillingResult result) {
        return new w_2(reason, operation, result);
    }

    /** An event of operation. */
    public static w_2 H(int operation) {
        return new w_2(0, operation, null);
    }

    @Override
    public String toString() {
        return "operation " + operation + ", reason " + reason + (result == null ? "" : ", " + result);
    }
}
