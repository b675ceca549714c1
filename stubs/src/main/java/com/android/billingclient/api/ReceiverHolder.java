// Stand-in for Play Billing's holder of the purchases-updated receiver and its context.
package com.android.billingclient.api;

import android.content.Context;

public final class ReceiverHolder {
    public final Context t;
    public final PurchasesUpdatedReceiver u;

    ReceiverHolder(Context context, PurchasesUpdatedListener listener) {
        this.t = context;
        this.u = new PurchasesUpdatedReceiver(this, listener);
    }

    /** Unregisters the receiver if it is registered. */
    public void m() {
        if (u.c) {
            t.unregisterReceiver(u);
            u.c = false;
        }
    }
}
