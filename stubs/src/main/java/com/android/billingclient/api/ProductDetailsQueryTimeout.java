// Stand-in for Play Billing's timeout of the product-details query.
package com.android.billingclient.api;

import app.billing.CompositeCallback;
import java.util.ArrayList;

public final class ProductDetailsQueryTimeout implements Runnable {
    private final BillingClientImpl client;
    private final CompositeCallback listener;

    public ProductDetailsQueryTimeout(BillingClientImpl client, int kind, CompositeCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.logger.logFailure(BillingLogEntry.failure(24, 7, BillingResults.SERVICE_TIMEOUT));
        listener.onProductDetailsResponse(BillingResults.SERVICE_TIMEOUT, new ArrayList<>());
    }
}
