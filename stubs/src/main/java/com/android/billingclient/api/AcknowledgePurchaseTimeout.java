// Stand-in for Play Billing's timeout of the acknowledge task.
package com.android.billingclient.api;

public final class AcknowledgePurchaseTimeout implements Runnable {
    private final BillingClientImpl client;
    private final AcknowledgePurchaseResponseListener listener;

    public AcknowledgePurchaseTimeout(BillingClientImpl client, int kind, AcknowledgePurchaseResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.logger.logFailure(BillingLogEntry.failure(24, 3, BillingResults.SERVICE_TIMEOUT));
        listener.onAcknowledgePurchaseResponse(BillingResults.SERVICE_TIMEOUT);
    }
}
