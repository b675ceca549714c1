// Stand-in for Play Billing's AcknowledgePurchaseParams (purchase token in s).
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    public String s;
}
