// Stand-in for Play Billing's connection to the billing service (its ServiceConnection).
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class BillingServiceConnection implements ServiceConnection {
    public final Object s = new Object();
    public boolean t; // the client ended the connection
    public BillingClientStateListener u;
    private final BillingClientImpl client;

    public BillingServiceConnection(BillingClientImpl client, BillingClientStateListener listener) {
        this.client = client;
        this.u = listener;
    }

    private BillingClientStateListener listener() {
        synchronized (s) {
            return t ? null : u;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        BillingResult result;
        if (binder instanceof BillingService) {
            client.z = (BillingService) binder;
            client.t = 2;
            // A connected service supports every feature; alternative billing (L) stays off.
            client.B = client.D = client.E = client.F = client.G = client.H = client.I = true;
            result = BillingResults.OK;
        } else {
            client.t = 0;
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
        client.z = null;
        client.t = 0;
        BillingClientStateListener listener = listener();
        if (listener != null) {
            listener.onBillingServiceDisconnected();
        }
    }
}
