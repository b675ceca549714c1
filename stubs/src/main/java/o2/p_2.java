// Stand-in for Play Billing's buy-intent task with extra params.
package o2;

import android.os.Bundle;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingService;
import java.util.concurrent.Callable;

public final class p_2 implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final int apiVersion;
    private final String productId;
    private final String type;
    private final Bundle extras;

    // The flow params are already folded into extras by the caller.
    public p_2(BillingClientImpl client, int apiVersion, String productId, String type,
            BillingFlowParams params, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.type = type;
        this.extras = extras;
    }

    @Override
    public Bundle call() {
        BillingService service = client.z;
        if (service == null) {
            throw new IllegalStateException("Billing service is not connected.");
        }
        return service.getBuyIntent(apiVersion, productId, type, extras);
    }
}
