// Stand-in for Play Billing's acknowledge task; reports on the main thread.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.BillingHelper;
import java.util.concurrent.Callable;

public final class AcknowledgePurchaseTask implements Callable<Void> {
    private final BillingClientImpl client;
    private final AcknowledgePurchaseParams params;
    private final AcknowledgePurchaseResponseListener listener;

    public AcknowledgePurchaseTask(BillingClientImpl client, AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        BillingResult result;
        BillingService service = client.service;
        if (service == null) {
            result = BillingResults.SERVICE_DISCONNECTED;
        } else {
            try {
                BillingResult.Builder builder = BillingResult.newBuilder();
                // This stub takes only the response code and leaves the debug message empty. The
                // library also reads the service's debug message from its reply.
                builder.responseCode = service.acknowledge(params.purchaseToken);
                result = builder.build();
            } catch (Exception e) {
                BillingHelper.logWarn("BillingClient", "Acknowledging the purchase failed.", e);
                result = BillingResults.INTERNAL_ERROR;
            }
        }
        if (result.getResponseCode() != 0) {
            client.logger.logFailure(BillingLogEntry.failure(5, 3, result));
        }
        BillingResult reported = result;
        client.uiThreadHandler.post(() -> listener.onAcknowledgePurchaseResponse(reported));
        return null;
    }
}
