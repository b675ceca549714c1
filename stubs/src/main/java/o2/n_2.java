// Stand-in for Play Billing's acknowledge task; reports on the main thread.
package o2;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingService;
import com.google.android.gms.internal.play_billing.t_2;
import java.util.concurrent.Callable;

public final class n_2 implements Callable<Void> {
    private final BillingClientImpl client;
    private final AcknowledgePurchaseParams params;
    private final AcknowledgePurchaseResponseListener listener;

    public n_2(BillingClientImpl client, AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        BillingResult result;
        BillingService service = client.z;
        if (service == null) {
            result = com.android.billingclient.api.f_2.j;
        } else {
            try {
                BillingResult.Builder builder = BillingResult.newBuilder();
                builder.a = service.acknowledge(params.s);
                result = builder.build();
            } catch (Exception e) {
                t_2.f("BillingClient", "Acknowledging the purchase failed.", e);
                result = com.android.billingclient.api.f_2.e;
            }
        }
        if (result.getResponseCode() != 0) {
            client.y.g(ua.w_2.x(5, 3, result));
        }
        BillingResult reported = result;
        client.v.post(() -> listener.onAcknowledgePurchaseResponse(reported));
        return null;
    }
}
