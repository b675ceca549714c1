// Stand-in for Play Billing's holder of the purchases-updated receiver and its context.
package com.android.billingclient.api;

import android.content.Context;

public final class ReceiverHolder {
    public final Context context;
    public final PurchasesUpdatedReceiver receiver;

    ReceiverHolder(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.receiver = new PurchasesUpdatedReceiver(this, listener);
    }

    /** Unregisters the receiver if it is registered. */
    public void unregisterReceiver() {
        if (receiver.registered) {
            context.unregisterReceiver(receiver);
            receiver.registered = false;
        }
    }
}
