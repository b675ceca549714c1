// Stand-in for Play Billing's timeout of the acknowledge task.
package o2;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientImpl;

public final class o_2 implements Runnable {
    private final BillingClientImpl client;
    private final AcknowledgePurchaseResponseListener listener;

    public o_2(BillingClientImpl client, int kind, AcknowledgePurchaseResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.y.g(ua.w_2.x(24, 3, com.android.billingclient.api.f_2.k));
        listener.onAcknowledgePurchaseResponse(com.android.billingclient.api.f_2.k);
    }
}
