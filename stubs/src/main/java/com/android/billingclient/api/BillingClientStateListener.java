// Stand-in for Play Billing's BillingClientStateListener.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    /** Setup finished with this result. */
    void onBillingSetupFinished(BillingResult result);

    /** The service disconnected. */
    void onBillingServiceDisconnected();
}
