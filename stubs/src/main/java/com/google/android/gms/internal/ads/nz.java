// Stand-in for Play Billing's AcknowledgePurchaseParams (purchase token in s).
package com.google.android.gms.internal.ads;

public final class nz {
    public String s;
}
