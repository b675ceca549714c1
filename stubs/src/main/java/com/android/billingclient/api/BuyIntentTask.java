// Stand-in for Play Billing's buy-intent task without extra params.
package com.android.billingclient.api;

import android.os.Bundle;
import java.util.concurrent.Callable;

public final class BuyIntentTask implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final String productId;
    private final String type;

    public BuyIntentTask(BillingClientImpl client, String productId, String type, int kind) {
        this.client = client;
        this.productId = productId;
        this.type = type;
    }

    @Override
    public Bundle call() {
        BillingService service = client.service;
        if (service == null) {
            throw new IllegalStateException("Billing service is not connected.");
        }
        return service.getBuyIntent(3, productId, type, new Bundle());
    }
}
