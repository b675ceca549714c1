// Stand-in for Play Billing's timeout of the product-details query.
package o2;

import app.billing.CompositeCallback;
import com.android.billingclient.api.BillingClientImpl;
import java.util.ArrayList;

public final class m_2 implements Runnable {
    private final BillingClientImpl client;
    private final CompositeCallback listener;

    public m_2(BillingClientImpl client, int kind, CompositeCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.y.g(ua.w_2.x(24, 7, com.android.billingclient.api.f_2.k));
        listener.c(com.android.billingclient.api.f_2.k, new ArrayList<>());
    }
}
