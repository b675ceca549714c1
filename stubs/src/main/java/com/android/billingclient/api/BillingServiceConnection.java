// Stand-in for Play Billing's connection to the billing service (its ServiceConnection).
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class BillingServiceConnection implements ServiceConnection {
    public final Object lock = new Object();
    public boolean disconnected; // the client ended the connection
    public BillingClientStateListener listener;
    private final BillingClientImpl client;

    public BillingServiceConnection(BillingClientImpl client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    private BillingClientStateListener listener() {
        synchronized (lock) {
            return disconnected ? null : listener;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        BillingResult result;
        // Play Billing asks the service whether each feature is supported before it reports setup.
        // This stub accepts any binder that implements BillingService and reports OK at once.
        if (binder instanceof BillingService) {
            client.service = (BillingService) binder;
            client.clientState = 2;
            // A connected service supports every feature; alternativeBillingEnabled stays off.
            client.subscriptionsSupported = client.extraParamsSupported = client.apiVersion9Supported
                    = client.offerIdTokensSupported = client.apiVersion15Supported
                    = client.multiItemPurchasesSupported = client.productDetailsSupported = true;
            result = BillingResults.OK;
        } else {
            client.clientState = 0;
            result = BillingResults.BILLING_UNAVAILABLE;
            client.logger.logFailure(BillingLogEntry.failure(42, 6, result));
        }
        BillingClientStateListener listener = listener();
        if (listener != null) {
            listener.onBillingSetupFinished(result);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.service = null;
        client.clientState = 0;
        BillingClientStateListener listener = listener();
        if (listener != null) {
            listener.onBillingServiceDisconnected();
        }
    }
}
