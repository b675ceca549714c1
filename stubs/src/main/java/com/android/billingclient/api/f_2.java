// Stand-in for Play Billing's fixed BillingResults (codes as BillingResponseCode).
package com.android.billingclient.api;

public final class f_2 {
    public static final BillingResult b = r(-2, "Client does not support acknowledging purchases.");
    public static final BillingResult c = r(3, "Billing service unavailable on device.");
    public static final BillingResult d = r(5, "Client is already connecting to the billing service.");
    public static final BillingResult e = r(6, "An internal error occurred.");
    public static final BillingResult f = r(-2, "Client does not support extra params.");
    public static final BillingResult g = r(5, "Invalid purchase token.");
    public static final BillingResult i = r(0, "");
    public static final BillingResult j = r(-1, "Service connection is disconnected.");
    public static final BillingResult k = r(-3, "Timeout communicating with service.");
    public static final BillingResult l = r(-2, "Client does not support subscriptions.");
    public static final BillingResult m = r(-2, "Client does not support multi-item purchases.");
    public static final BillingResult n = r(-2, "Client does not support offer id tokens.");
    public static final BillingResult o = r(-2, "Client does not support ProductDetails.");

    private static BillingResult r(int code, String message) {
        BillingResult.Builder builder = BillingResult.newBuilder();
        builder.a = code;
        builder.b = message;
        return builder.build();
    }
}
