// Stand-in for Play Billing's BillingClientImpl: state and helpers the app's billing steps use.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.internal.play_billing.BillingHelper;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

public final class BillingClientImpl {
    public int clientState; // 0 disconnected, 1 connecting, 2 connected, 3 closed
    /**
     * This stub uses a fixed string, not the library's own version name.
     */
    public final String libraryVersion = "stand-in-1";
    public final Handler uiThreadHandler = new Handler(Looper.getMainLooper());
    public final ReceiverHolder receiverHolder;
    public final Context applicationContext;
    public final BillingLogger logger = new BillingLogger();
    public BillingService service;
    public BillingServiceConnection serviceConnection;
    public ExecutorService executorService = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "billing-client");
        thread.setDaemon(true);
        return thread;
    });
    // Capabilities of the connected service; set by BillingServiceConnection on connection.
    public boolean subscriptionsSupported, extraParamsSupported, apiVersion9Supported, offerIdTokensSupported,
            apiVersion15Supported, multiItemPurchasesSupported, productDetailsSupported, alternativeBillingEnabled;
    private final PurchasesUpdatedListener purchasesListener;

    public BillingClientImpl(Context context, PurchasesUpdatedListener listener) {
        this.applicationContext = context.getApplicationContext();
        this.purchasesListener = listener;
        this.receiverHolder = new ReceiverHolder(this.applicationContext, listener);
    }

    public boolean isReady() {
        return clientState == 2 && service != null && serviceConnection != null;
    }

    /** Queries the owned purchases of params' type; reports on the calling thread. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!isReady()) {
            logger.logFailure(BillingLogEntry.failure(2, 9, BillingResults.SERVICE_DISCONNECTED));
            listener.onQueryPurchasesResponse(BillingResults.SERVICE_DISCONNECTED, new ArrayList<>());
            return;
        }
        ArrayList<Purchase> purchases = new ArrayList<>();
        try {
            // This stub makes one call, with no continuation-token paging and no check for an
            // empty product type. The library does both.
            for (String json : service.getPurchases(params.productType)) {
                purchases.add(new Purchase(json));
            }
        } catch (Exception e) {
            BillingHelper.logWarn("BillingClient", "Querying purchases failed.", e);
            logger.logFailure(BillingLogEntry.failure(5, 9, BillingResults.INTERNAL_ERROR));
            listener.onQueryPurchasesResponse(BillingResults.INTERNAL_ERROR, new ArrayList<>());
            return;
        }
        listener.onQueryPurchasesResponse(BillingResults.OK, purchases);
    }

    /** A handler on the calling thread's looper, else on the main one. */
    public Handler currentThreadHandler() {
        Looper looper = Looper.myLooper();
        return looper == null ? uiThreadHandler : new Handler(looper);
    }

    public void notifyPurchasesUpdated(BillingResult result) {
        purchasesListener.onPurchasesUpdated(result, null);
    }

    public BillingResult resultForClientState() {
        return (clientState == 0 || clientState == 3) ? BillingResults.SERVICE_DISCONNECTED : BillingResults.INTERNAL_ERROR;
    }

    /**
     * Runs task on the executor; if it is not done after timeoutMs, cancels it and runs onTimeout
     * on handler. Null when the executor is gone.
     */
    public Future<?> executeAsync(Callable<?> task, long timeoutMs, Runnable onTimeout, Handler handler) {
        if (executorService == null) {
            return null;
        }
        Future<?> future;
        try {
            future = executorService.submit(task);
        } catch (RejectedExecutionException e) {
            BillingHelper.logWarn("BillingClient", "Async task rejected.", e);
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                BillingHelper.logWarn("BillingClient", "Async task timed out.");
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMs);
        return future;
    }
}
