// Stand-in for Play Billing's buy-intent task with extra params.
package com.android.billingclient.api;

import android.os.Bundle;
import java.util.concurrent.Callable;

public final class BuyIntentExtraParamsTask implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final int apiVersion;
    private final String productId;
    private final String type;
    private final Bundle extras;

    // The flow params are already folded into extras by the caller.
    public BuyIntentExtraParamsTask(BillingClientImpl client, int apiVersion, String productId, String type,
            BillingFlowParams params, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.type = type;
        this.extras = extras;
    }

    @Override
    public Bundle call() {
        BillingService service = client.service;
        if (service == null) {
            throw new IllegalStateException("Billing service is not connected.");
        }
        return service.getBuyIntent(apiVersion, productId, type, extras);
    }
}
