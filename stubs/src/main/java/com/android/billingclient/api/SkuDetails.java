// Stand-in for Play Billing's SkuDetails (only named as a list element type).
package com.android.billingclient.api;

public final class SkuDetails {
}
