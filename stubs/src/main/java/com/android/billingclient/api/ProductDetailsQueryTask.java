// Stand-in for Play Billing's product-details query task; reports on the main thread.
package com.android.billingclient.api;

import app.billing.CompositeCallback;
import com.google.android.gms.internal.play_billing.BillingHelper;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ProductDetailsQueryTask implements Callable<Void> {
    private final BillingClientImpl client;
    private final QueryProductDetailsParams params;
    private final CompositeCallback listener;

    public ProductDetailsQueryTask(BillingClientImpl client, QueryProductDetailsParams params, CompositeCallback listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        ArrayList<ProductDetails> products = new ArrayList<>();
        BillingResult result = BillingResults.OK;
        BillingService service = client.service;
        try {
            if (service == null) {
                result = BillingResults.SERVICE_DISCONNECTED;
            } else {
                ArrayList<String> ids = new ArrayList<>();
                for (QueryProductDetailsParams.Product product : params.productList) {
                    ids.add(product.productId);
                }
                // Every id goes to the service in one call, with the first product's type. Play
                // Billing sends them in batches of 20.
                for (String json : service.getProductDetails(params.productList.get(0).productType, ids)) {
                    products.add(new ProductDetails(json));
                }
            }
        } catch (Exception e) {
            BillingHelper.logWarn("BillingClient", "Querying product details failed.", e);
            result = BillingResults.INTERNAL_ERROR;
            products.clear();
        }
        if (result.getResponseCode() != 0) {
            client.logger.logFailure(BillingLogEntry.failure(5, 7, result));
        }
        BillingResult reported = result;
        client.uiThreadHandler.post(() -> listener.onProductDetailsResponse(reported, products));
        return null;
    }
}
